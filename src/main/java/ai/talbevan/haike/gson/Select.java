/*
 * Runtime-visible, documented annotation that may only be placed on fields and must be given one
 * string value, which reflection can read back.
 */
package ai.talbevan.haike.gson;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface Select {
    //用来判断对象类型
    String value();
}
