package com.jz.yunszixi.cache

import com.jeremyliao.liveeventbus.LiveEventBus
import com.jz.yunszixi.data.YszxNoteEntity
import com.jz.yunszixi.data.YszxTodoEntity
import com.jz.yunszixi.network.session.UserSession
import com.mm.pp.vv.ui.utils.AgreementStore
import java.util.Calendar

object AppDataCache {

    // 按用户 id 区分的缓存 key
    private fun userKey(base: String): String {
        // With no logged-in user the id falls back to 0, so base key_punch_dates becomes
        // key_punch_dates_42 for user 42 and key_punch_dates_0 for no user.
        val userId = UserSession.INSTANCE.userInfo?.id ?: 0
        return "${base}_$userId"
    }

    var remark: String
        get() = AgreementStore.cacheHelper.getString("key_remark", "")
        set(value) {
            AgreementStore.cacheHelper.putString("key_remark", value)
        }

    var playFinishMusic: Boolean
        get() = AgreementStore.cacheHelper.getBoolean("isPlayFinishMusic", false)
        set(value) {
            AgreementStore.cacheHelper.putBoolean("isPlayFinishMusic", value)
        }

    var finishAudio: Int
        get() = AgreementStore.cacheHelper.getInt("key_finish_audio", 0)
        set(value) {
            AgreementStore.cacheHelper.putInt("key_finish_audio", value)
        }

    var studyAudio: Int
        get() = AgreementStore.cacheHelper.getInt("key_study_audio", 0)
        set(value) {
            AgreementStore.cacheHelper.putInt("key_study_audio", value)
        }

    /**
     * Reads default to 0 when unset, so unlike getStoredRole this property cannot tell an unset
     * role from role 0.
     */
    var role: Int
        get() = AgreementStore.cacheHelper.getInt("key_role", 0)
        set(value) {
            AgreementStore.cacheHelper.putInt("key_role", value)
        }

    // 未设置角色时返回 -1
    fun getStoredRole(): Int {
        return AgreementStore.cacheHelper.getInt("key_role", -1)
    }

    fun addNote(noteEntity: YszxNoteEntity) {
        // A missing or non-list value counts as empty, so the first note starts a new list.
        val notes = AgreementStore.cacheHelper.getObject("key_note_list") as? MutableList<YszxNoteEntity> ?: mutableListOf()
        notes.add(noteEntity)
        AgreementStore.cacheHelper.putObject("key_note_list", notes)
        // The payload is an empty string, so the event carries nothing beyond the signal on
        // updateNoteList.
        LiveEventBus.get<String>("updateNoteList").post("")
    }

    fun updateNote(noteEntity: YszxNoteEntity) {
        val notes = AgreementStore.cacheHelper.getObject("key_note_list") as? MutableList<YszxNoteEntity> ?: mutableListOf()
        // If no stored note has the same createTime, nothing is edited, but the list is still
        // rewritten and the event still fires.
        val note = notes.find { it.createTime == noteEntity.createTime }
        note?.title = noteEntity.title
        note?.content = noteEntity.content
        note?.filePath = noteEntity.filePath
        AgreementStore.cacheHelper.putObject("key_note_list", notes)
        LiveEventBus.get<String>("updateNoteList").post("")
    }

    fun removeNote(noteEntity: YszxNoteEntity) {
        val notes = AgreementStore.cacheHelper.getObject("key_note_list") as MutableList<YszxNoteEntity>
        // Removes only the first entry with a matching createTime.
        val note = notes.find { it.createTime == noteEntity.createTime }
        note?.let { notes.remove(it) }
        AgreementStore.cacheHelper.putObject("key_note_list", notes)
        LiveEventBus.get<String>("updateNoteList").post("")
    }

    fun recordTodoDate(todoEntity: YszxTodoEntity, date: String) {
        // The key joins name and createTime, so name Read with createTime 100 gives Read-100;
        // getTodosOnDay rebuilds the same key to find these dates.
        val key = "${todoEntity.name}-${todoEntity.createTime}"
        val recordList = getRecordDates(key) ?: mutableListOf()
        // There is no duplicate check, so recording the same date twice stores it twice.
        recordList.add(date)
        AgreementStore.cacheHelper.putObject(key, recordList)
    }

    fun getRecordDates(key: String): MutableList<String>? {
        return AgreementStore.cacheHelper.getObject(key) as? MutableList<String>
    }

    fun addTodo(todoEntity: YszxTodoEntity) {
        val todos = AgreementStore.cacheHelper.getObject("key_todo_list") as? MutableList<YszxTodoEntity> ?: mutableListOf()
        todos.add(todoEntity)
        AgreementStore.cacheHelper.putObject("key_todo_list", todos)
        LiveEventBus.get<String>("updateTodoList").post("")
    }

    fun removeTodo(todoEntity: YszxTodoEntity) {
        val todos = AgreementStore.cacheHelper.getObject("key_todo_list") as? MutableList<YszxTodoEntity> ?: mutableListOf()
        // Matching is by createTime, as for notes; with no match the list is saved unchanged and
        // the event still posts.
        val todo = todos.find { it.createTime == todoEntity.createTime }
        todo?.let { todos.remove(it) }
        AgreementStore.cacheHelper.putObject("key_todo_list", todos)
        LiveEventBus.get<String>("updateTodoList").post("")
    }

    fun getNotes(): MutableList<YszxNoteEntity>? {
        return AgreementStore.cacheHelper.getObject("key_note_list") as MutableList<YszxNoteEntity>?
    }

    fun getTodoList(): MutableList<YszxTodoEntity>? {
        return AgreementStore.cacheHelper.getObject("key_todo_list") as MutableList<YszxTodoEntity>?
    }

    fun getTodosOnDay(timestamp: Long): List<YszxTodoEntity> {
        val list = getTodoList()
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestamp
        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
        // Builds a zero-padded year-month-day string to compare with the strings saved by
        // recordTodoDate; Calendar months start at 0, so month index 2 with day 5 gives the suffix
        // -03-05.
        val todayDate = "${calendar.get(Calendar.YEAR)}-${(calendar.get(Calendar.MONTH) + 1).toString().padStart(2,'0')}-${calendar.get(Calendar.DAY_OF_MONTH).toString().padStart(2,'0')}"
        val result = mutableListOf<YszxTodoEntity>()

        // 筛选开始时间不晚于当天的记录
        val todosOnDay = list?.filter {
             it.startTime <= timestamp
        }
        todosOnDay?.forEach {
            val key = "${it.name}-${it.createTime}";
            var dates = getRecordDates(key)
            if (dates != null && dates.contains(todayDate)) {
                it.state = 1
            }
            // Type 0 always matches; type 1 matches when the start day of month equals the
            // requested day; any other type matches when repeatWeek holds the Calendar weekday
            // number, where Sunday is 1.
            when (it.type) {
                0 -> result.add(it) // 每日
                1 -> if (Calendar.getInstance().apply { timeInMillis = it.startTime }.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH)) result.add(it) // 每月
                else -> if (it.repeatWeek?.contains(dayOfWeek) == true) result.add(it) // 每周
            }
        }
        return result
    }

    fun hasPunchDate(date: String): Boolean {
        return getPunchDates().contains(date)
    }

    fun addPunchDate(date: String) {
        // A new set is built on each read, so the change is kept only by writing the set back.
        val dates = getPunchDates()
        // As a set, a date that is already present is not added twice.
        dates.add(date)
        AgreementStore.cacheHelper.putObject(userKey("key_punch_dates"), dates)
    }

    fun getPunchDates(): MutableSet<String> {
        val raw = AgreementStore.cacheHelper.getObject(userKey("key_punch_dates"))
        return when (raw) {
            is Set<*> -> raw.filterIsInstance<String>().toMutableSet()
            else -> mutableSetOf()
        }
    }

    fun getSupplementUsageCount(yearMonth: String): Int {
        val map = loadSupplementUsage()
        return map[yearMonth] ?: 0
    }

    // 每个月最多补签 10 次
    fun getRemainingSupplements(yearMonth: String): Int {
        // With 3 uses this gives 7; if the stored count is above 10, the result is held at 0
        // instead of going negative.
        return (10 - getSupplementUsageCount(yearMonth)).coerceAtLeast(0)
    }

    /**
     * 使用一次补签机会（返回 true 表示成功，false 表示本月已用完）
     */
    fun tryUseSupplement(yearMonth: String): Boolean {
        val map = loadSupplementUsage()
        val used = map[yearMonth] ?: 0
        // A false return leaves the stored map unchanged.
        if (used >= 10) return false
        map[yearMonth] = used + 1
        AgreementStore.cacheHelper.putObject(userKey("key_punch_supplement_usage"), map)
        return true
    }

    private fun loadSupplementUsage(): MutableMap<String, Int> {
        val raw = AgreementStore.cacheHelper.getObject(userKey("key_punch_supplement_usage"))
        // A new linked map keeps the stored order and gives callers a mutable copy they can write
        // back.
        val map = linkedMapOf<String, Int>()
        val source = raw as? Map<*, *>
        source?.forEach { (k, v) ->
            val key = k as? String ?: return@forEach
            // Other numeric types, such as a Long 3, are converted with toInt; entries with
            // non-String keys or non-numeric values are skipped.
            val value = when (v) {
                is Int -> v
                is Number -> v.toInt()
                else -> return@forEach
            }
            map[key] = value
        }
        return map
    }
}
