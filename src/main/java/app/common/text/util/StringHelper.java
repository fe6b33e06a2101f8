/*
 * newBuilder starts the text from a head, and appendField appends a value, a quote character and
 * the next text, in that order. It returns the same builder so calls can be chained.
 */
package app.common.text.util;

/**
 * Builds the toString texts of the beans: a field value, its closing quote (if any) and the
 * label of the next field.
 */
public class StringHelper {

    public static StringBuilder newBuilder(String head) {
        return new StringBuilder(head);
    }

    public static StringBuilder appendField(StringBuilder builder, Object value, char quote, String next) {
        return builder.append(value).append(quote).append(next);
    }
}
