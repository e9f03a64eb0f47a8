/*
 * Describes a property to a ValueCodec: its declared type and annotations.
 */
package app.marshal;

import java.lang.annotation.Annotation;

public interface PropertyInfo {

    public <T extends Annotation> T getAnnotation(Class<T> type);

    public Class getType();

}
