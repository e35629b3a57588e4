package com.alteza.medicalcare.main.myaccount.yxf;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * For VO field.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface JSON {

    /**
     * 是否忽略这个字段，true为是，默认为false
     * @return boolean
     */
    boolean ignore() default false;

    /**
     * 在MO中用户自定义的key与json key
     * @return String
     */
    String key() default "";

    /**
     * json object 获取内部属性方法名称
     * @return String
     */
    String methodName() default "";

    /**
     * json object 获取内部属性方法参数列表
     * @return Class
     */
    Class<?>[] methodParams() default {};
}
