/*
 * Shows every floor of a building at once, as rows of classrooms. onFirstShow builds the building
 * with buildClassEntity and hands its floor list to the parent adapter. Each floor gets a
 * FloorViewModel kept under its own key; its answers are written into that floor's classrooms, and
 * then the whole list is redrawn. loadOnLineNum asks every floor again, both at start and whenever
 * a classroom is left. The companion's helpers are shared with the single-floor page.
 */
package com.jz.yunszixi.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jz.yunszixi.adapter.YszxMultiFloorParentAdapter
import com.jz.yunszixi.data.YszxClassEntity
import com.jz.yunszixi.data.YszxClassRoomPushEntity
import com.jz.yunszixi.data.YszxClassroomEntity
import com.jz.yunszixi.data.YszxFloorEntity
import com.jz.yunszixi.databinding.YszxFragmentMultiClassFloorBinding
import com.jz.yunszixi.network.yszx.data.FloorOnLineNumEntity
import com.jz.yunszixi.network.yszx.vm.FloorViewModel
import com.mm.pp.vv.ui.utils.CMBaseFragment

/**
 * A building's floors, each a row of its classrooms with the number studying in each; a classroom
 * opens its room. Home opens it with the building's level, name and floor count.
 */
@Route(path = "/module_flavors/multi_class_floor")
class YszxMultiClassFloorFragment : CMBaseFragment() {
    @Autowired(name = "level")
    @JvmField
    var level: Int = 0

    @Autowired(name = "buildingName")
    @JvmField
    var buildingName: String? = null

    @Autowired(name = "floors")
    @JvmField
    var floors: Int = 0

    private lateinit var binding: YszxFragmentMultiClassFloorBinding
    private lateinit var classEntity: YszxClassEntity
    private lateinit var adapter: YszxMultiFloorParentAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = YszxFragmentMultiClassFloorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onFirstShow() {
        super.onFirstShow()
        // A null buildingName is passed as an empty name to both the entity and the adapter.
        classEntity = buildClassEntity(level, buildingName ?: "", floors)
        // The adapter builds the classroom's push entity itself from the level and name it is
        // given, so openClassRoom only navigates.
        adapter = YszxMultiFloorParentAdapter(level, buildingName ?: "") { openClassRoom(it) }
        binding.titleText.text = buildingName
        binding.backButton.setOnClickListener { router.back() }
        binding.floorRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.floorRecycler.adapter = adapter
        adapter.setList(classEntity.floorList)

        // floorInfo answers without naming its floor, so each floor has a view model of its own.
        classEntity.floorList.forEach { floorEntity ->
            floorViewModel(floorEntity).onLineNum.observe(this) { onLineNumLoaded(floorEntity, it) }
        }
        // Posted when the user leaves a classroom, so the counts are current again.
        LiveEventBus.get<Any>("backClassFloor").observe(this) { loadOnLineNum() }
        loadOnLineNum()
    }

    /**
     * ViewModelProvider returns the same instance for the same key, so observing in onFirstShow
     * and loading in loadOnLineNum reach one view model per floor. A three-floor building uses
     * floor_1 to floor_3, and these view models live as long as the fragment.
     */
    private fun floorViewModel(floorEntity: YszxFloorEntity): FloorViewModel =
        ViewModelProvider(this).get("floor_${floorEntity.floor}", FloorViewModel::class.java)

    private fun loadOnLineNum() {
        // Sends one request per floor, so a three-floor building makes three requests.
        classEntity.floorList.forEach { floorEntity ->
            floorViewModel(floorEntity).loadFloorOnLineNum(level, floorEntity.floor!!)
        }
    }

    private fun onLineNumLoaded(floorEntity: YszxFloorEntity, onLineNum: FloorOnLineNumEntity) {
        // Only this floor's classrooms change, but the whole list is redrawn.
        applyCounts(floorEntity.classList, onLineNum)
        adapter.notifyDataSetChanged()
    }

    private fun openClassRoom(pushEntity: YszxClassRoomPushEntity) {
        router.navigate("/module_flavors/class_room", mapOf("classRoomPushData" to pushEntity))
    }

    companion object {
        /** Sets each classroom's count from floorInfo; a classroom it does not list has nobody in it. */
        fun applyCounts(classList: List<YszxClassroomEntity>, onLineNum: FloorOnLineNumEntity) {
            classList.forEach { room ->
                room.count = onLineNum.items?.firstOrNull { it.classId == room.classid }?.count ?: 0
            }
        }

        /** Classrooms on each floor. */
        private const val CLASS_COUNT = 6

        /**
         * The building's floors 1..floors, each with its classrooms; a classroom's id is the floor
         * times 100 plus its number, e.g. 302 on floor 3. Counts start at 0 until floorInfo answers.
         */
        fun buildClassEntity(level: Int, levelName: String, floors: Int): YszxClassEntity =
            YszxClassEntity(level, levelName, (1..floors).map { floor ->
                YszxFloorEntity(floor, "${floor}楼", (1..CLASS_COUNT).map { number ->
                    YszxClassroomEntity(floor * 100 + number, "${floor * 100 + number}教室")
                }.toMutableList())
            }.toMutableList())
    }
}
