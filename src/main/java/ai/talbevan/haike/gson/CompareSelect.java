/*
 * Field annotation kept at runtime so its string array can be read by reflection; it is empty when
 * not set.
 */
package ai.talbevan.haike.gson;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface CompareSelect {
    String[] value() default {};
}
