/*
 * Holds fixed, read-only lists of avatar image URLs and of background and end-of-session sounds,
 * each built once from one shared base URL. Callers read them only through the getters, which hand
 * back the same list instances every time.
 */
package com.jz.yunszixi.cache;

import com.jz.yunszixi.data.YszxAudioEntity;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class MediaCatalog {

    public static final MediaCatalog INSTANCE = new MediaCatalog();

    /**
     * Taken from the system property when set, otherwise the built-in default; every URL below is
     * this prefix plus a relative path, so changing it moves all assets at once.
     */
    private static final String baseUrl = System.getProperty("yszx.static.url", "https://static.example/an025/");

    /**
     * Twenty URLs as ten numbered pairs, two images per number, in a fixed order that callers can
     * index into.
     */
    private static final List<String> avatarUrls = CollectionsKt.listOf(new String[]{baseUrl + "1学习小人/1男孩.png", baseUrl + "1学习小人/1女孩.png", baseUrl + "1学习小人/2男孩.png", baseUrl + "1学习小人/2女孩.png", baseUrl + "1学习小人/3男孩.png", baseUrl + "1学习小人/3女孩.png", baseUrl + "1学习小人/4男孩.png", baseUrl + "1学习小人/4女孩.png", baseUrl + "1学习小人/5男孩.png", baseUrl + "1学习小人/5女孩.png", baseUrl + "1学习小人/6男孩.png", baseUrl + "1学习小人/6女孩.png", baseUrl + "1学习小人/7男孩.png", baseUrl + "1学习小人/7女孩.png", baseUrl + "1学习小人/8男孩.png", baseUrl + "1学习小人/8女孩.png", baseUrl + "1学习小人/9男孩.png", baseUrl + "1学习小人/9女孩.png", baseUrl + "1学习小人/10男孩.png", baseUrl + "1学习小人/10女孩.png"});
    /**
     * Fifteen entries; the first has empty cover and audio URLs, so index 0 is a no-audio choice
     * and callers must not try to load its URLs.
     */
    private static final List<YszxAudioEntity> backgroundSounds = CollectionsKt.listOf(new YszxAudioEntity[]{
            new YszxAudioEntity("无声音", "", ""),
            new YszxAudioEntity("冥想放空", baseUrl + "2自习背景音/1封面/1冥想放空.jpg", baseUrl + "2自习背景音/2MP3/1冥想放空.mp3"),
            new YszxAudioEntity("沉浸聆听", baseUrl + "2自习背景音/1封面/2沉浸聆听.png", baseUrl + "2自习背景音/2MP3/2沉浸聆听.mp3"),
            new YszxAudioEntity("古寺钟声", baseUrl + "2自习背景音/1封面/3古寺钟声.png", baseUrl + "2自习背景音/2MP3/3古寺钟声.mp3"),
            new YszxAudioEntity("海边晚霞", baseUrl + "2自习背景音/1封面/4海边晚霞.png", baseUrl + "2自习背景音/2MP3/4海边晚霞.mp3"),
            new YszxAudioEntity("缓解紧张", baseUrl + "2自习背景音/1封面/5缓解紧张.jpg", baseUrl + "2自习背景音/2MP3/5缓解紧张.mp3"),
            new YszxAudioEntity("精神放松", baseUrl + "2自习背景音/1封面/6精神放松.jpg", baseUrl + "2自习背景音/2MP3/6精神放松.mp3"),
            new YszxAudioEntity("梦幻国度", baseUrl + "2自习背景音/1封面/7梦幻国度.png", baseUrl + "2自习背景音/2MP3/7梦幻国度.mp3"),
            new YszxAudioEntity("平和心情", baseUrl + "2自习背景音/1封面/8平和心情.jpg", baseUrl + "2自习背景音/2MP3/8平和心情.mp3"),
            new YszxAudioEntity("热带雨林", baseUrl + "2自习背景音/1封面/9热带雨林.png", baseUrl + "2自习背景音/2MP3/9热带雨林.mp3"),
            new YszxAudioEntity("山巅晚霞", baseUrl + "2自习背景音/1封面/10山巅晚霞.png", baseUrl + "2自习背景音/2MP3/10山巅晚霞.mp3"),
            new YszxAudioEntity("舒适惬意", baseUrl + "2自习背景音/1封面/11舒适惬意.jpg", baseUrl + "2自习背景音/2MP3/11舒适惬意.mp3"),
            new YszxAudioEntity("夏夜空明", baseUrl + "2自习背景音/1封面/12夏夜空明.jpg", baseUrl + "2自习背景音/2MP3/12夏夜空明.mp3"),
            new YszxAudioEntity("大雨自然", baseUrl + "2自习背景音/1封面/13大雨自然.png", baseUrl + "2自习背景音/2MP3/13大雨自然.mp3"),
            new YszxAudioEntity("夏日列车", baseUrl + "2自习背景音/1封面/14夏日列车.png", baseUrl + "2自习背景音/2MP3/14夏日列车.mp3")
    });

    /**
     * Four entries with the same empty first entry as the background list; here the audio file
     * names carry no numeric prefix, unlike their covers.
     */
    private static final List<YszxAudioEntity> endSounds = CollectionsKt.listOf(new YszxAudioEntity[]{
            new YszxAudioEntity("无声音", "", ""),
            new YszxAudioEntity("下课铃声", baseUrl + "3自习结束音效/1封面/1下课铃声.png", baseUrl + "3自习结束音效/2MP3/下课铃声.mp3"),
            new YszxAudioEntity("结束声音", baseUrl + "3自习结束音效/1封面/2结束声音.png", baseUrl + "3自习结束音效/2MP3/结束音.mp3"),
            new YszxAudioEntity("嘀嘀嘀嘀", baseUrl + "3自习结束音效/1封面/3嘀嘀嘀嘀.png", baseUrl + "3自习结束音效/2MP3/嘀嘀嘀嘀.mp3")
    });

    private MediaCatalog() {
    }

    /**
     * Returns the shared list itself, not a copy; it is built by listOf and is treated as
     * read-only.
     */
    public final List<YszxAudioEntity> getEndSounds() {
        return endSounds;
    }

    public final List<YszxAudioEntity> getBackgroundSounds() {
        return backgroundSounds;
    }

    public final List<String> getAvatarUrls() {
        return avatarUrls;
    }
}
