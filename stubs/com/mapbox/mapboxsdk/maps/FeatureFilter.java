// Part of the Mapbox Maps SDK 9 stand-in (no such class in the SDK): evaluates the filter expressions the app sets
// on layers (get, has, ==, !=, !, all, any, case, match, to-string, literal) against a feature's properties.
package com.mapbox.mapboxsdk.maps;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.style.expressions.Expression;

public final class FeatureFilter {
    private FeatureFilter() {
    }

    public static boolean matches(Expression filter, Feature feature) {
        return truthy(evaluate(filter.toArray(), feature));
    }

    static Object evaluate(Object node, Feature feature) {
        if (!(node instanceof Object[])) return node;
        Object[] array = (Object[]) node;
        String op = String.valueOf(array[0]);
        switch (op) {
            case "literal":
                return array[1];
            case "get": {
                String key = String.valueOf(evaluate(array[1], feature));
                if (array.length > 2) {
                    Object object = evaluate(array[2], feature);
                    return object instanceof JsonObject ? unwrap(((JsonObject) object).get(key)) : null;
                }
                return feature.hasProperty(key) ? unwrap(feature.getProperty(key)) : null;
            }
            case "has":
                return feature.hasProperty(String.valueOf(evaluate(array[1], feature)));
            case "==":
                return same(evaluate(array[1], feature), evaluate(array[2], feature));
            case "!=":
                return !same(evaluate(array[1], feature), evaluate(array[2], feature));
            case "!":
                return !truthy(evaluate(array[1], feature));
            case "all":
                for (int i = 1; i < array.length; i++) if (!truthy(evaluate(array[i], feature))) return false;
                return true;
            case "any":
                for (int i = 1; i < array.length; i++) if (truthy(evaluate(array[i], feature))) return true;
                return false;
            case "case":
                for (int i = 1; i + 1 < array.length; i += 2) {
                    if (truthy(evaluate(array[i], feature))) return evaluate(array[i + 1], feature);
                }
                return evaluate(array[array.length - 1], feature);
            case "match": {
                Object input = evaluate(array[1], feature);
                for (int i = 2; i + 1 < array.length; i += 2) {
                    if (same(input, evaluate(array[i], feature))) return evaluate(array[i + 1], feature);
                }
                return evaluate(array[array.length - 1], feature);
            }
            case "to-string": {
                Object value = evaluate(array[1], feature);
                return value == null ? "" : String.valueOf(value);
            }
            // Any other operator gives null, which makes a filter false; the Mapbox SDK evaluates
            // the whole expression language instead, including operators such as <, in and zoom
            // that this stub does not handle.
            default:
                return null;
        }
    }

    private static Object unwrap(JsonElement element) {
        if (element == null || element.isJsonNull()) return null;
        if (element.isJsonPrimitive()) {
            JsonPrimitive primitive = element.getAsJsonPrimitive();
            if (primitive.isBoolean()) return primitive.getAsBoolean();
            if (primitive.isNumber()) return primitive.getAsDouble();
            return primitive.getAsString();
        }
        return element;
    }

    private static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        return a == null ? b == null : a.equals(b);
    }

    private static boolean truthy(Object value) {
        return value instanceof Boolean ? (Boolean) value : value != null;
    }
}
