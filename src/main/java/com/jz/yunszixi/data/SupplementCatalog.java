/*
 * Singleton catalog of fixed icon items in two groups, subjects with ids 1 to 10 and hobbies with
 * ids 11 to 18. Each group is returned as stored, getAll joins the two with subjects first, and
 * findById searches that joined list. Ids are unique across both groups, so a lookup matches at
 * most one item.
 */
package com.jz.yunszixi.data;

import com.jz.yunszixi.R;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SupplementCatalog {
    public static final SupplementCatalog INSTANCE = new SupplementCatalog();

    /**
     * Read-only list built once when the class loads; getSubjects returns it in this order.
     */
    private static final List<IconItem> subjects = CollectionsKt.listOf(
            new IconItem(1, "语文", R.drawable.yszx_supple_ic4),
            new IconItem(2, "家庭作业", R.drawable.yszx_supple_ic3),
            new IconItem(3, "数学", R.drawable.yszx_supple_ic5),
            new IconItem(4, "英语", R.drawable.yszx_supple_ic6),
            new IconItem(5, "物理", R.drawable.yszx_supple_ic1),
            new IconItem(6, "化学", R.drawable.yszx_supple_ic7),
            new IconItem(7, "生物", R.drawable.yszx_supple_ic8),
            new IconItem(8, "政治", R.drawable.yszx_supple_ic2),
            new IconItem(9, "历史", R.drawable.yszx_supple_ic9),
            new IconItem(10, "地理", R.drawable.yszx_supple_ic10));

    private static final List<IconItem> hobbies = CollectionsKt.listOf(
            new IconItem(11, "听歌", R.drawable.yszx_supple_ic11),
            new IconItem(12, "唱歌", R.drawable.yszx_supple_ic12),
            new IconItem(13, "弹乐器", R.drawable.yszx_supple_ic13),
            new IconItem(14, "画画", R.drawable.yszx_supple_ic14),
            new IconItem(15, "设计", R.drawable.yszx_supple_ic15),
            new IconItem(16, "编程", R.drawable.yszx_supple_ic16),
            new IconItem(17, "写邮件", R.drawable.yszx_supple_ic17),
            new IconItem(18, "做总结", R.drawable.yszx_supple_ic18));

    /**
     * Private, so INSTANCE is the only instance.
     */
    private SupplementCatalog() {
    }

    /**
     * Builds a new combined list of 18 items on every call; index 10 holds id 11, the first hobby.
     */
    public final List<IconItem> getAll() {
        return CollectionsKt.plus(subjects, hobbies);
    }

    public final List<IconItem> getHobbies() {
        return hobbies;
    }

    /**
     * Scans the combined list in order and returns the first item whose id matches. Ids outside 1
     * to 18, such as 0 or 19, return null, so callers must handle null.
     */
    public final IconItem findById(final int id) {
        Iterator<IconItem> iterator = this.getAll().iterator();
        while (iterator.hasNext()) {
            IconItem element = iterator.next();
            if (element.getId() == id) {
                return element;
            }
        }
        return null;
    }

    public final List<IconItem> getSubjects() {
        return subjects;
    }
}
