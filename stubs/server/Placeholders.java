// Stand-in for the app's backend: plain placeholder media (solid-colour images, silent audio) at the names MediaCatalog lists.
package server;

import javax.imageio.ImageIO;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** File names relative to MediaCatalog's base (served under /an025/), each generated on first request. */
final class Placeholders {

    static final Set<String> NAMES = new LinkedHashSet<>();
    private static final Map<String, byte[]> CACHE = new ConcurrentHashMap<>();

    static {
        for (int n = 1; n <= 10; n++) {
            NAMES.add("1学习小人/" + n + "男孩.png");
            NAMES.add("1学习小人/" + n + "女孩.png");
        }
        for (String cover : new String[]{"1冥想放空.jpg", "2沉浸聆听.png", "3古寺钟声.png", "4海边晚霞.png",
                "5缓解紧张.jpg", "6精神放松.jpg", "7梦幻国度.png", "8平和心情.jpg", "9热带雨林.png", "10山巅晚霞.png",
                "11舒适惬意.jpg", "12夏夜空明.jpg", "13大雨自然.png", "14夏日列车.png"}) {
            NAMES.add("2自习背景音/1封面/" + cover);
            NAMES.add("2自习背景音/2MP3/" + cover.substring(0, cover.lastIndexOf('.')) + ".mp3");
        }
        NAMES.addAll(Arrays.asList(
                "3自习结束音效/1封面/1下课铃声.png", "3自习结束音效/2MP3/下课铃声.mp3",
                "3自习结束音效/1封面/2结束声音.png", "3自习结束音效/2MP3/结束音.mp3",
                "3自习结束音效/1封面/3嘀嘀嘀嘀.png", "3自习结束音效/2MP3/嘀嘀嘀嘀.mp3"));
    }

    private Placeholders() {
    }

    /** The bytes for a listed name, or null for any other name. */
    static byte[] get(String name) {
        return NAMES.contains(name) ? CACHE.computeIfAbsent(name, Placeholders::make) : null;
    }

    static String contentType(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".png")) return "image/png";
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) return "image/jpeg";
        // Names ending in .mp3 get WAV bytes typed audio/wav here, while an actual MP3 file holds
        // MPEG audio, whose standard type is audio/mpeg.
        if (lower.endsWith(".mp3")) return "audio/wav";
        return "application/octet-stream";
    }

    private static byte[] make(String name) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (name.endsWith(".mp3")) {
                // One second of 8 kHz 16-bit mono silence, as WAV.
                byte[] pcm = new byte[16000];
                AudioFormat format = new AudioFormat(8000f, 16, 1, true, false);
                AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(pcm), format, 8000),
                        AudioFileFormat.Type.WAVE, out);
            } else {
                // A 64x64 image in one colour taken from the name.
                BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
                int rgb = 0x808080 | (name.hashCode() & 0x7F7F7F);
                for (int y = 0; y < 64; y++) {
                    for (int x = 0; x < 64; x++) {
                        image.setRGB(x, y, rgb);
                    }
                }
                ImageIO.write(image, name.endsWith(".jpg") ? "jpg" : "png", out);
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
