/*
 * Binds a list of StatisticsListEntity records to rows that each show a start time, a goal title
 * and a focus duration. onBindViewHolder reads one record and turns its raw fields into display
 * text through formatStartTime and formatDuration, which fall back to fixed placeholders for
 * missing values.
 */
package com.jz.yunszixi.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jz.yunszixi.R;
import com.jz.yunszixi.network.yszx.data.StatisticsListEntity;

import java.util.List;

import kotlin.text.StringsKt;

public final class PunchRecordAdapter extends RecyclerView.Adapter<PunchRecordAdapter.ViewHolder> {

    /**
     * The constructor stores the caller's list itself, not a copy.
     */
    private final List<StatisticsListEntity> records;

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView timeView;
        private final TextView durationView;
        private final TextView titleView;
        public ViewHolder(View view) {
            super(view);
            timeView = view.findViewById(R.id.tv_time);
            titleView = view.findViewById(R.id.tv_title);
            durationView = view.findViewById(R.id.tv_duration);
         }

         public final TextView getTimeView() {
             return timeView;
         }

         public final TextView getDurationView() {
             return durationView;
         }

         public final TextView getTitleView() {
             return titleView;
         }
    }
 public PunchRecordAdapter(List<StatisticsListEntity> records) {
        this.records = records;
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.yszx_punch_record_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        StatisticsListEntity record = records.get(position);
            
            holder.getTimeView().setText(formatStartTime(record.getStart_time()));
            // A null goal shows the default "自习", and the two leading spaces are part of the shown
            // text.
            holder.getTitleView().setText("  " + (record.getGoal() == null ? "自习" : record.getGoal()));
            holder.getDurationView().setText(formatDuration(record.getActual_focus_duration()));

            
    }
        
        /**
         * Floors seconds to whole minutes and splits the result at 60 minutes. For example, 3725
         * seconds gives 62 minutes, shown as "1小时2分钟". 59 seconds floors to 0 and shows "0分钟", as
         * do null and non-positive input.
         */
        private String formatDuration(Integer durationSeconds) {
            if (durationSeconds != null && durationSeconds > 0) {
                int minutes = durationSeconds / 60;
                if (minutes >= 60) {
                    int hours = minutes / 60;
                    int remainingMinutes = minutes % 60;
                    return hours + "小时" + remainingMinutes + "分钟";
                } else {
                    return minutes + "分钟";
                }
            }
            return "0分钟";
        }
        
        /**
         * Returns "--:--" for null or blank input, the time after the first space for date-time
         * strings, or the first five characters of a bare time.
         */
        private String formatStartTime(String startTime) {
            if (startTime == null || StringsKt.isBlank(startTime)) {
                return "--:--";
            }
            
            // 含空格时（"yyyy-MM-dd HH:mm:ss"）只取第一个空格之后的时间部分，最多 5 个字符
            if (startTime.contains(" ")) {
                // A string that ends with a space gives an empty result.
                String timePart = startTime.substring(startTime.indexOf(" ") + 1);
                // For example, "yyyy-MM-dd 17:17:22" gives "17:17", while "x 9:05" gives "9:05"
                // because fewer than five characters remain.
                return timePart.length() >= 5 ? timePart.substring(0, 5) : timePart;
            }
            
            // 如果是时间格式 "17:17:22" -> "17:17"
            if (startTime.length() >= 5 && startTime.charAt(2) == ':') {
                return startTime.substring(0, 5);
            }
            
            // Any other non-blank value, such as "9:05:00" whose colon is not at index 2, is shown
            // unchanged.
            return startTime;
        }

}
