package com.jz.yunszixi.network;

import com.jz.yunszixi.network.yszx.data.ClassRoomEntity;
import com.jz.yunszixi.network.yszx.data.ExitSelfStudyEntity;
import com.jz.yunszixi.network.yszx.data.FloorOnLineNumEntity;
import com.jz.yunszixi.network.yszx.data.FocusedPlanEntity;
import com.jz.yunszixi.network.yszx.data.SaveHistoryStudyResponse;
import com.jz.yunszixi.network.yszx.data.StatisticsEntity;
import com.jz.yunszixi.network.tools.YszxApiResponse;

import java.util.Map;

import kotlin.coroutines.Continuation;

import yszx7BE.yszxzrd.yszx9KkD;
import yszx7BE.yszxzrd.yszxC4JX;

/**
 * 自习室API接口定义
 */
public interface SelfStudyApi {

    /**
     * 获取楼层在线人数
     *
     */
    @yszx9KkD("/video/selfStudy/floorInfo")
    Object getFloorInfo(
            @yszxC4JX Map<String, Object> body,
            Continuation<YszxApiResponse<FloorOnLineNumEntity>> continuation
    );

    /**
     * Saves a study history record. As with every method here, the trailing Continuation carries
     * the typed YszxApiResponse, and the Object return is the value a Kotlin suspend function
     * hands back to Java callers.
     */
    @yszx9KkD("/video/selfStudy/SaveHistoryStudy")
    Object saveHistoryStudy(
            @yszxC4JX Map<String, Object> body,
            Continuation<YszxApiResponse<SaveHistoryStudyResponse>> continuation
    );

    /**
     * 获取教室信息
     *
     */
    @yszx9KkD("/video/selfStudy/classInfo")
    Object getClassInfo(
            @yszxC4JX Map<String, Object> body,
            Continuation<YszxApiResponse<ClassRoomEntity>> continuation
    );

    /**
     * 继续自习
     *
     */
    @yszx9KkD("/video/selfStudy/continueStudy")
    Object continueStudy(
            @yszxC4JX Map<String, Object> body,
            Continuation<YszxApiResponse<FocusedPlanEntity>> continuation
    );

    /**
     * 退出自习室
     *
     */
    @yszx9KkD("/video/selfStudy/exit")
    Object exit(
            Continuation<YszxApiResponse<ExitSelfStudyEntity>> continuation
    );

    /**
     * 学习总结
     *
     */
    @yszx9KkD("/video/selfStudy/summarize")
    Object summarize(
            @yszxC4JX Map<String, Object> body,
            Continuation<YszxApiResponse<Object>> continuation
    );

    /**
     * 获取学习统计数据
     *
     */
    @yszx9KkD("/video/selfStudy/statistics")
    Object getStatistics(
            Continuation<YszxApiResponse<StatisticsEntity>> continuation
    );

    /**
     * Changes the nickname. Unlike the self-study calls, this path sits under /common. The payload
     * is typed as Object, so callers get no typed data beyond the response wrapper.
     */
    @yszx9KkD("/common/change_nickname")
    Object changeNickname(
            @yszxC4JX Map<String, Object> body,
            Continuation<YszxApiResponse<Object>> continuation
    );

    /**
     * 进入自习室
     */
    @yszx9KkD("/video/selfStudy/enter")
    Object enterStudy(@yszxC4JX Map<String, Object> params,
                      Continuation<YszxApiResponse<FocusedPlanEntity>> continuation);

    /**
     * 获取我的自习信息
     */
    @yszx9KkD("/video/selfStudy/myInfo")
    Object getMyInfo(Continuation<YszxApiResponse<FocusedPlanEntity>> continuation);

    /**
     * Deletes a study history record selected by whatever the body map holds. Its payload is typed
     * as Object, like summarize and changeNickname.
     */
    @yszx9KkD("/video/selfStudy/DeleteHistoryStudy")
    Object deleteHistoryStudy(
            @yszxC4JX Map<String, Object> body,
            Continuation<YszxApiResponse<Object>> continuation
    );
}
