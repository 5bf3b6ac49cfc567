package com.jz.yunszixi.network

import com.jz.yunszixi.network.core.ApiResponse
import com.jz.yunszixi.network.yszx.data.ClassRoomEntity
import com.jz.yunszixi.network.yszx.data.ExitSelfStudyEntity
import com.jz.yunszixi.network.yszx.data.FloorOnLineNumEntity
import com.jz.yunszixi.network.yszx.data.FocusedPlanEntity
import com.jz.yunszixi.network.yszx.data.SaveHistoryStudyResponse
import com.jz.yunszixi.network.yszx.data.StatisticsEntity
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 自习室API接口定义
 */
interface SelfStudyApi {

    /**
     * 获取楼层在线人数
     *
     */
    @POST("/video/selfStudy/floorInfo")
    suspend fun getFloorInfo(
            @Body body: Map<String, @JvmSuppressWildcards Any?>
    ): ApiResponse<FloorOnLineNumEntity>

    /**
     * Saves a study history record. As with every method here, the call suspends and returns the
     * typed response wrapper.
     */
    @POST("/video/selfStudy/SaveHistoryStudy")
    suspend fun saveHistoryStudy(
            @Body body: Map<String, @JvmSuppressWildcards Any?>
    ): ApiResponse<SaveHistoryStudyResponse>

    /**
     * 获取教室信息
     *
     */
    @POST("/video/selfStudy/classInfo")
    suspend fun getClassInfo(
            @Body body: Map<String, @JvmSuppressWildcards Any?>
    ): ApiResponse<ClassRoomEntity>

    /**
     * 继续自习
     *
     */
    @POST("/video/selfStudy/continueStudy")
    suspend fun continueStudy(
            @Body body: Map<String, @JvmSuppressWildcards Any?>
    ): ApiResponse<FocusedPlanEntity>

    /**
     * 退出自习室
     *
     */
    @POST("/video/selfStudy/exit")
    suspend fun exit(
    ): ApiResponse<ExitSelfStudyEntity>

    /**
     * 学习总结
     *
     */
    @POST("/video/selfStudy/summarize")
    suspend fun summarize(
            @Body body: Map<String, @JvmSuppressWildcards Any?>
    ): ApiResponse<Any>

    /**
     * 获取学习统计数据
     *
     */
    @POST("/video/selfStudy/statistics")
    suspend fun getStatistics(
    ): ApiResponse<StatisticsEntity>

    /**
     * Changes the nickname. Unlike the self-study calls, this path sits under /common. The payload
     * is typed as Any, so callers get no typed data beyond the response wrapper.
     */
    @POST("/common/change_nickname")
    suspend fun changeNickname(
            @Body body: Map<String, @JvmSuppressWildcards Any?>
    ): ApiResponse<Any>

    /**
     * 进入自习室
     */
    @POST("/video/selfStudy/enter")
    suspend fun enterStudy(@Body params: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<FocusedPlanEntity>

    /**
     * 获取我的自习信息
     */
    @POST("/video/selfStudy/myInfo")
    suspend fun getMyInfo(): ApiResponse<FocusedPlanEntity>

    /**
     * Deletes a study history record selected by whatever the body map holds. Its payload is typed
     * as Any, like summarize and changeNickname.
     */
    @POST("/video/selfStudy/DeleteHistoryStudy")
    suspend fun deleteHistoryStudy(
            @Body body: Map<String, @JvmSuppressWildcards Any?>
    ): ApiResponse<Any>
}
