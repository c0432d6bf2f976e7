// Part of the app's backend stand-in (KeyboardBackend): writes the persona replies, polishes, topic openers and the
// picture analysis from the request's words, the persona, the intimacy level and the uploaded image's pixels.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import javax.imageio.ImageIO;

final class Composer {
    private Composer() {
    }

    /** A reply to {@code words} in the persona's voice at the given intimacy level; {@code nth} varies the opener. */
    static String reply(JsonObject persona, JsonObject level, String words, int nth) {
        String clause = lastClause(words);
        String call = level.get("call").getAsString();
        StringBuilder out = new StringBuilder(pick(persona.getAsJsonArray("open"), nth)).append("，").append(call).append("，");
        if (clause.isEmpty()) {
            out.append("想和你聊聊");
        } else {
            out.append(isQuestion(words) ? "你问「" : "你说「").append(clause).append("」，").append(level.get("stance").getAsString());
        }
        out.append(persona.get("particle").getAsString()).append(persona.get("punct").getAsString());
        return out.append(persona.get("end").getAsString()).toString();
    }

    /** The user's draft said in the persona's voice: each sentence ends with its particle and punctuation. */
    static String polish(JsonObject persona, JsonObject level, String draft) {
        String particle = persona.get("particle").getAsString();
        String punct = persona.get("punct").getAsString();
        StringBuilder out = new StringBuilder(level.get("call").getAsString()).append("，");
        for (String sentence : draft.trim().split("[。！？!?.～~\\n]+")) {
            String s = sentence.trim();
            if (s.isEmpty()) continue;
            boolean question = s.endsWith("吗") || s.endsWith("呢") || draft.contains(s + "？") || draft.contains(s + "?");
            out.append(s);
            if (!question && !particle.isEmpty() && !s.endsWith(particle)) out.append(particle);
            out.append(question ? "？" : punct);
        }
        return out.append(persona.get("end").getAsString()).toString();
    }

    /** A topic's opening line, addressed as the intimacy level calls the other person. */
    static String topic(JsonObject topic, JsonObject level, int nth) {
        return pick(topic.getAsJsonArray("lines"), nth).replace("{call}", level.get("call").getAsString());
    }

    /** What the picture shows, measured from its pixels: {analysis, topic}, or null when it can't be read. */
    static String[] picture(byte[] image, JsonObject scene) throws IOException {
        BufferedImage picture = ImageIO.read(new ByteArrayInputStream(image));
        if (picture == null) return null;
        int w = picture.getWidth(), h = picture.getHeight();
        int step = Math.max(1, Math.max(w, h) / 200);
        double r = 0, g = 0, b = 0, light = 0, light2 = 0;
        int n = 0;
        for (int y = 0; y < h; y += step) {
            for (int x = 0; x < w; x += step) {
                int rgb = picture.getRGB(x, y);
                int pr = rgb >> 16 & 255, pg = rgb >> 8 & 255, pb = rgb & 255;
                double l = 0.299 * pr + 0.587 * pg + 0.114 * pb;
                r += pr; g += pg; b += pb; light += l; light2 += l * l; n++;
            }
        }
        r /= n; g /= n; b /= n; light /= n;
        double contrast = Math.sqrt(Math.max(0, light2 / n - light * light));
        if (contrast < 4) return new String[0];
        String shape = w > h * 1.2 ? "横幅" : h > w * 1.2 ? "竖幅" : "方形";
        String colour = colourName(r, g, b);
        String mood = light > 170 ? "明亮通透" : light > 90 ? "柔和自然" : "偏暗低调";
        String warmth = r > b + 15 ? "暖色调让人感觉亲近" : b > r + 15 ? "冷色调显得安静克制" : "色温平衡显得从容";
        String energy = contrast > 60 ? "对比强烈，情绪饱满" : contrast > 30 ? "层次清楚，状态放松" : "过渡平缓，心情平静";
        String analysis = String.format("这张%d×%d的%s图片以%s为主，整体%s，%s；%s。从「%s」来看，TA%s。",
                w, h, shape, colour, mood, warmth, energy, scene.get("name").getAsString(),
                light > 120 ? "此刻心情不错，愿意被关注" : "有些心事，需要温柔一点的关心");
        String topic = String.format("可以从画面里的%s聊起：“%s”，再顺势%s。", colour,
                light > 120 ? "这张照片好有氛围感，是在哪里拍的？" : "看起来有点安静，今天是不是有点累？",
                scene.get("topic_example").getAsString());
        return new String[] {analysis, topic};
    }

    private static String colourName(double r, double g, double b) {
        double max = Math.max(r, Math.max(g, b)), min = Math.min(r, Math.min(g, b));
        if (max - min < 20) return max > 200 ? "白色" : max < 60 ? "黑色" : "灰色";
        if (max == r) return g > b + 40 ? (g > r * 0.75 ? "黄色" : "橙色") : b > g + 30 ? "粉紫色" : "红色";
        if (max == g) return b > r + 30 ? "青色" : "绿色";
        return r > g + 30 ? "紫色" : "蓝色";
    }

    private static String lastClause(String words) {
        String[] clauses = (words == null ? "" : words.trim()).split("[。！？!?.\\n]+");
        for (int i = clauses.length - 1; i >= 0; i--) {
            String c = clauses[i].trim();
            if (!c.isEmpty()) return c.length() > 20 ? c.substring(0, 20) + "…" : c;
        }
        return "";
    }

    private static boolean isQuestion(String words) {
        String w = words.trim();
        return w.endsWith("？") || w.endsWith("?") || w.endsWith("吗") || w.contains("什么") || w.contains("怎么");
    }

    private static String pick(JsonArray array, int nth) {
        return array.get(Math.floorMod(nth, array.size())).getAsString();
    }
}
