// Stand-in for the card: its parameters (values and infos) as plain "name=value" lines, from its
// data file at start and typed later. A value is "text" (a String), true or false, an integer,
// [a, b, ...] (a list), slider(label, min, max) or choices(label, a, b, ...) (an info), else the text.
package com.gv.card.service.host;

import com.miranda.icontrol.service.MTParamInfo;
import com.miranda.icontrol.service.MTParameter;
import com.miranda.icontrol.service.MTSliderInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class Card {
    private Card() {
    }

    /** Loads the card's state before the service starts; blank lines and lines starting with '#' are skipped. */
    public static void load(StateStore store, BufferedReader in) throws IOException {
        for (String line; (line = in.readLine()) != null; ) {
            Map.Entry<String, Object> entry = parseLine(line);
            if (entry != null) {
                store.load(entry.getKey(), entry.getValue());
            }
        }
    }

    /** The name and value of a "name=value" line, or null for a blank or comment line. */
    public static Map.Entry<String, Object> parseLine(String line) {
        int equals = line.indexOf('=');
        if (line.trim().isEmpty() || line.startsWith("#")) {
            return null;
        }
        if (equals < 0) {
            throw new IllegalArgumentException("not a name=value line: " + line);
        }
        return new SimpleEntry<>(line.substring(0, equals).trim(), parse(line.substring(equals + 1).trim()));
    }

    public static Object parse(String text) {
        if (text.length() > 1 && text.startsWith("\"") && text.endsWith("\"")) {
            return text.substring(1, text.length() - 1);
        }
        if (text.equals("true") || text.equals("false")) {
            return Boolean.valueOf(text);
        }
        if (text.matches("-?\\d+")) {
            return Integer.valueOf(text);
        }
        if (text.startsWith("[") && text.endsWith("]")) {
            List<Object> list = new ArrayList<>();
            for (String item : arguments(text, 1)) {
                list.add(parse(item));
            }
            return list;
        }
        if (text.startsWith("slider(") && text.endsWith(")")) {
            List<String> args = arguments(text, 7);
            return new MTParameter(new MTSliderInfo(args.get(0), Integer.parseInt(args.get(1)), Integer.parseInt(args.get(2))));
        }
        if (text.startsWith("choices(") && text.endsWith(")")) {
            List<String> args = arguments(text, 8);
            return new MTParameter(new MTParamInfo(args.get(0), args.subList(1, args.size()).toArray(new String[0])));
        }
        return text;
    }

    private static List<String> arguments(String text, int start) {
        String inner = text.substring(start, text.length() - 1).trim();
        return inner.isEmpty() ? new ArrayList<>() : Arrays.asList(inner.split("\\s*,\\s*"));
    }
}
