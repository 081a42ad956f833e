// Stand-in for Minecraft's MutableText (net.minecraft.text.MutableText), for building and running the mod here.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Has no equals or hashCode of its own, so texts compare by identity, unlike the game's
 * MutableText, which compares content, siblings and style.
 */
public class class_5250 implements class_2561 {
    private static final Pattern ARG_FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%]|$)");

    private final String literal;
    private final String key;
    private final String fallback;
    private final Object[] args;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_2583 style = class_2583.field_24360;

    private class_5250(String literal, String key, String fallback, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.fallback = fallback;
        this.args = args;
    }

    static class_5250 literal(String string) {
        return new class_5250(string, null, null, null);
    }

    static class_5250 translatable(String key, String fallback, Object[] args) {
        return new class_5250(null, key, fallback, args);
    }

    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    public class_5250 method_10862(class_2583 style) {
        this.style = style;
        return this;
    }

    public class_5250 method_27692(class_124 formatting) {
        return method_10862(style.method_27706(formatting));
    }

    public class_5250 method_27695(class_124... formattings) {
        return method_10862(style.method_27705(formattings));
    }

    @Override
    public class_5250 method_27661() {
        class_5250 copy = new class_5250(literal, key, fallback, args);
        copy.siblings.addAll(siblings);
        copy.style = style;
        return copy;
    }

    @Override
    public String getString() {
        StringBuilder builder = new StringBuilder(literal != null ? literal : translate());
        for (class_2561 sibling : siblings) builder.append(sibling.getString());
        return builder.toString();
    }

    private String translate() {
        String pattern = class_2477.method_10517().method_4679(key, fallback != null ? fallback : key);
        StringBuilder out = new StringBuilder();
        Matcher matcher = ARG_FORMAT.matcher(pattern);
        int next = 0;
        int end = 0;
        try {
            while (matcher.find()) {
                out.append(pattern, end, matcher.start());
                end = matcher.end();
                String type = matcher.group(2);
                if ("%".equals(type)) {
                    out.append('%');
                    continue;
                }
                if (!"s".equals(type)) throw new IllegalArgumentException("Unsupported format: '" + matcher.group() + "'");
                int index = matcher.group(1) != null ? Integer.parseInt(matcher.group(1)) - 1 : next++;
                Object arg = args[index];
                out.append(arg instanceof class_2561 text ? text.getString() : String.valueOf(arg));
            }
        } catch (RuntimeException e) {
            return pattern;
        }
        out.append(pattern.substring(end));
        return out.toString();
    }

    @Override
    public String toString() {
        // Gives the plain text, where the game's MutableText prints its content, siblings and
        // style.
        return getString();
    }
}
