/*
 * Shows one building a floor at a time. onFirstShow builds the building with
 * YszxMultiClassFloorFragment.buildClassEntity and adds one tab per floor. Each tab selection
 * marks that floor, puts its classrooms in a three-column grid, and asks the single FloorViewModel
 * for counts. The answer arrives through onLineNum and is written into whichever floor is selected
 * at that moment. selectedFloor is the state these steps share.
 */
package com.jz.yunszixi.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jz.yunszixi.adapter.YszxFloorAdapter
import com.jz.yunszixi.data.YszxClassEntity
import com.jz.yunszixi.data.YszxClassRoomPushEntity
import com.jz.yunszixi.data.YszxClassroomEntity
import com.jz.yunszixi.data.YszxFloorEntity
import com.jz.yunszixi.databinding.YszxLayoutFloorSelectorBinding
import com.jz.yunszixi.network.yszx.data.FloorOnLineNumEntity
import com.jz.yunszixi.network.yszx.vm.FloorViewModel
import com.mm.pp.vv.ui.utils.CMBaseFragment

/**
 * A building one floor at a time: a tab per floor and a grid of the chosen floor's classrooms with
 * the number studying in each; a classroom opens its room. Takes the same arguments as
 * multi_class_floor.
 */
@Route(path = "/module_flavors/class_floor")
class YszxClassFloorFragment : CMBaseFragment() {
    @Autowired(name = "level")
    @JvmField
    var level: Int = 0

    @Autowired(name = "buildingName")
    @JvmField
    var buildingName: String? = null

    @Autowired(name = "floors")
    @JvmField
    var floors: Int = 0

    private lateinit var binding: YszxLayoutFloorSelectorBinding
    private lateinit var classEntity: YszxClassEntity
    private val floorViewModel: FloorViewModel by viewModels()
    /**
     * Created with the fragment; a click on a classroom goes straight to openClassRoom.
     */
    private val adapter = YszxFloorAdapter { room, _ -> openClassRoom(room) }
    /**
     * Null until the first tab is selected. While it is null, loadOnLineNum and openClassRoom do
     * nothing, and onLineNumLoaded only redraws the grid.
     */
    private var selectedFloor: YszxFloorEntity? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = YszxLayoutFloorSelectorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onFirstShow() {
        super.onFirstShow()
        // A null buildingName becomes an empty name here.
        classEntity = YszxMultiClassFloorFragment.buildClassEntity(level, buildingName ?: "", floors)
        binding.titleText.text = buildingName
        binding.backButton.setOnClickListener { router.back() }
        // Three columns, so a floor's six classrooms fill two rows.
        binding.classRecycler.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.classRecycler.adapter = adapter

        floorViewModel.onLineNum.observe(this) { onLineNumLoaded(it) }
        // Posted when the user leaves a classroom, so the counts are current again.
        LiveEventBus.get<Any>("backClassFloor").observe(this) { loadOnLineNum() }
        // Added before the tabs, so the first tab, selected as it is added, shows its floor.
        binding.floorTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                selectFloor(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        classEntity.floorList.forEach {
            binding.floorTabs.addTab(binding.floorTabs.newTab().setText(it.floorName))
        }
    }

    private fun selectFloor(position: Int) {
        // Tabs were added in floorList order, so the tab position is the list index. Only the
        // chosen floor keeps isSelected: for example, position 2 clears 1楼 and 2楼 and marks 3楼.
        classEntity.floorList.forEachIndexed { index, floorEntity -> floorEntity.isSelected = index == position }
        selectedFloor = classEntity.floorList[position]
        adapter.setList(selectedFloor!!.classList)
        loadOnLineNum()
    }

    private fun loadOnLineNum() {
        // Uses the floor's own number, such as 3 for 3楼; buildClassEntity gives every floor a
        // number.
        selectedFloor?.let { floorViewModel.loadFloorOnLineNum(level, it.floor!!) }
    }

    private fun onLineNumLoaded(onLineNum: FloorOnLineNumEntity) {
        // Counts land on the floor that is selected when the answer arrives.
        selectedFloor?.let { YszxMultiClassFloorFragment.applyCounts(it.classList, onLineNum) }
        adapter.notifyDataSetChanged()
    }

    private fun openClassRoom(room: YszxClassroomEntity) {
        val floorEntity = selectedFloor ?: return
        val pushEntity = YszxClassRoomPushEntity().apply {
            level = this@YszxClassFloorFragment.level
            floor = floorEntity.floor
            // The same "<building>-<floor>" name the multi-floor page gives the classroom title.
            floorName = "${buildingName ?: ""}-${floorEntity.floorName}"
            classid = room.classid
            className = room.className
        }
        // The classroom page receives the entity under classRoomPushData, the same key the
        // multi-floor page uses.
        router.navigate("/module_flavors/class_room", mapOf("classRoomPushData" to pushEntity))
    }
}
