// Stand-in for the card-service framework's message: parameter values by name.
package com.gv.card.service.commons.message;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RuntimeMessage {
    private final Map<String, Object> parameters;

    public RuntimeMessage() {
        this.parameters = new LinkedHashMap<>();
    }

    public RuntimeMessage(Map<String, Object> parameters) {
        this.parameters = new LinkedHashMap<>(parameters);
    }

    public void addParameter(String name, Object value) {
        parameters.put(name, value);
    }

    public Object getParameter(String name) {
        return parameters.get(name);
    }

    @SuppressWarnings("unchecked")
    public <T> T getParameterAs(String name) {
        return (T) parameters.get(name);
    }

    public String getStringParameter(String name) {
        Object value = parameters.get(name);
        return value == null ? null : value.toString();
    }

    /** true for Boolean.TRUE, a non-zero number, "true" or "1"; false otherwise, absent included. */
    public boolean getBooleanParameter(String name) {
        Object value = parameters.get(name);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue() != 0;
        }
        return value != null && (value.toString().equals("true") || value.toString().equals("1"));
    }

    public Integer getIntParameter(String name) {
        Object value = parameters.get(name);
        if (value == null) {
            return null;
        }
        return value instanceof Number ? ((Number) value).intValue() : Integer.valueOf(value.toString().trim());
    }

    /** A list value as it is, or an array value as a list. */
    @SuppressWarnings("unchecked")
    public <T> List<T> getArrayParameterAsList(String name) {
        Object value = parameters.get(name);
        if (value == null || value instanceof List) {
            return (List<T>) value;
        }
        List<T> list = new ArrayList<>();
        for (int i = 0; i < Array.getLength(value); i++) {
            list.add((T) Array.get(value, i));
        }
        return list;
    }

    public Map<String, Object> getAllParameters() {
        return parameters;
    }

    @Override
    public String toString() {
        return parameters.toString();
    }
}
