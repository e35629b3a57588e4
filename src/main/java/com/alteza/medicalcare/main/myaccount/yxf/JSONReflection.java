/*
 * Converts org.json data into value objects by reflection. getVOFromJSONObject creates the target
 * with its no-argument constructor. For each declared field it picks a JSON key and a setter name,
 * from the @JSON annotation or from the field name, then branches on the field's type: strings,
 * primitives, boxed types, lists, raw JSON values or nested objects. Lists go through
 * getVOListFromJSONArray, which recurses on the generic element type, and nested objects recurse
 * into getVOFromJSONObject. addVOsToList and addVOs2List fill a list the caller supplies.
 */
package com.alteza.medicalcare.main.myaccount.yxf;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 由指定规则的JSONObject、JSONArray返回对应的VO List, 或一个VO. <br>
 * <br>
 * 支持注解<br>
 * public @interface JSON{<br>
 *   boolean ignore() default false;//是否忽略这个字段，true为是，默认为false<br>
 *   String key() default "";//在MO中用户自定义的key与json key<br>
 *   String methodName() default "";//json object 获取内部属性方法名称<br>
 *   Class<?>[] methodParams() default {};//json object 获取内部属性方法参数列表
 * }<br>
 */
public class JSONReflection {

  /**
   * Order matters: getPrimitiveClassMethodName turns index 0 to 3 into getInt, getLong, getDouble
   * and getBoolean.
   */
  private static final String[] PRIMITIVEDATAClASSES = new String[]{
          "class java.lang.Integer",
          "class java.lang.Long",
          "class java.lang.Double",
          "class java.lang.Boolean"};

  /**
   * A field whose type matches one of these falls through every branch and is left unset.
   */
  private static final String[] CANNOTDO = new String[]{
          "class java.lang.Short",
          "class java.lang.Void",
          "class java.lang.Byte",
          "class java.lang.Class",
          "class java.lang.Float",
          "class java.util.Date"};

  /**
   * Prefix of ParameterizedType.toString for a nested list element: for List<List<String>>, the
   * element type prints as java.util.List<java.lang.String>.
   */
  private static final String LISTSTART = "java.util.List<";

  private static final String INT = "int";
  private static final String LONG = "long";
  private static final String DOUBLE = "double";
  private static final String BOOLEAN = "boolean";

  private static final String ADD = "add";
  private static final String SET = "set";
  private static final String GET = "get";

  /**
   * 由指定规则的JSONObject返回对应的VO
   *
   * @param jsonObject 规则的JSONObject
   * @param clazz      目标VO class
   * @return 由指定规则的JSONObject返回对应的VO
   * @throws Exception 反射异常时抛出普通异常
   */
  public static <T> T getVOFromJSONObject(JSONObject jsonObject, Class<T> clazz)
          throws Exception {
    T t = clazz.newInstance();
    // A null object still yields an instance with default field values, which the nested-object
    // branch relies on.
    if (jsonObject == null) {
      return t;
    }
    // Only fields declared by clazz itself are read; inherited fields are not filled.
    Field[] fields = clazz.getDeclaredFields();
    for (Field ftemp : fields) {
      if (notNormal(ftemp.getModifiers())) {
        continue;
      }
      String name = "";
      String methodName = null;
      Class<?> ctemp = null;
      if (ftemp.isAnnotationPresent(JSON.class)) {
        JSON json = ftemp.getAnnotation(JSON.class);
        if (json.ignore()) {
          continue;
        }
        name = json.key();
        methodName = json.methodName();
        if ("".equals(methodName)) {
          methodName = null;
        }
        Class<?>[] cla = json.methodParams();
        // Only the first methodParams entry is used, and it replaces the field type both for
        // choosing the branch and for finding the setter.
        if (cla.length != 0) {
          ctemp = cla[0];
        }
      }
      if ("".equals(name)) {
        name = ftemp.getName();
      }
      if (ctemp == null) {
        ctemp = ftemp.getType();
      }
      // A missing key sets the field to the empty string rather than leaving it unset.
      if (String.class.equals(ctemp)) {
        if (methodName == null) {
          methodName = getMethodNameNormal(ftemp.getName(), SET);
        }
        // getDeclaredMethod sees only methods declared on clazz, so an inherited setter is not
        // found and NoSuchMethodException is thrown.
        Method mtemp = clazz.getDeclaredMethod(methodName, String.class);
        mtemp.invoke(t,
                jsonObject.optString(name, ""));
      } else if (ctemp.isPrimitive()) {
        // A missing or JSON-null key leaves the primitive at its default value.
        if (jsonObject.has(name) == true && !jsonObject.isNull(name)){
          if (methodName == null) {
            methodName = getMethodNameNormal(ftemp.getName(), SET);
          }
          Method mtemp = clazz.getDeclaredMethod(methodName, ctemp);
          // The getter name comes from the primitive's name: int becomes getInt and boolean
          // becomes getBoolean, each looked up on JSONObject.
          Method jsonmtemp = JSONObject.class.getDeclaredMethod(
                  getMethodNameNormal(ctemp.getSimpleName(), GET), String.class);
          mtemp.invoke(t,
                  jsonmtemp.invoke(jsonObject,
                          name));
        }
      } else if (List.class.equals(ctemp)) {
        Type ttemp = ftemp.getGenericType();
        // The field must be declared with a type argument such as List<Item>; a raw List fails
        // this cast. A missing or null key gives an empty list.
        ParameterizedType pt = (ParameterizedType) ttemp;
        Class<?> cltemp = (Class<?>) pt.getRawType();
        Type c = pt.getActualTypeArguments()[0];
        if (methodName == null) {
          methodName = getMethodNameNormal(ftemp.getName(), SET);
        }
        Method mtemp = clazz.getDeclaredMethod(methodName, ctemp);
        mtemp.invoke(t,
                getVOListFromJSONArray(jsonObject.isNull(name) ? null
                                : jsonObject.getJSONArray(name),
                        cltemp, c));
      } else if (-1 != isPrimitiveClass(ctemp.toString())) {
        if (jsonObject.has(name) == true && !jsonObject.isNull(name)){
          if (methodName == null) {
            methodName = getMethodNameNormal(ftemp.getName(), SET);
          }
          Method mtemp = clazz.getDeclaredMethod(methodName, ctemp);
          // The table index picks the getter: Long is index 1 and is read through getLong, while
          // the setter is looked up with the boxed type.
          Method jsonmtemp = JSONObject.class.getDeclaredMethod(
              getPrimitiveClassMethodName(isPrimitiveClass(ctemp.toString())),
                  String.class);
          mtemp.invoke(t,
                  jsonmtemp.invoke(jsonObject,
                          name));
        }
      } else if (-1 == isCanNotDo(ctemp.toString())) {
        if (JSONObject.class.equals(ctemp)) {
          if (methodName == null) {
            methodName = getMethodNameNormal(ftemp.getName(), SET);
          }
          Method mtemp = clazz.getDeclaredMethod(methodName, ctemp);
          mtemp.invoke(t,
                  jsonObject.isNull(name) ? null : jsonObject.getJSONObject(name));
        } else if (JSONArray.class.equals(ctemp)) {
          if (methodName == null) {
            methodName = getMethodNameNormal(ftemp.getName(), SET);
          }
          Method mtemp = clazz.getDeclaredMethod(methodName, ctemp);
          mtemp.invoke(t,
                  jsonObject.isNull(name) ? null : jsonObject.getJSONArray(name));
        } else if (Object.class.equals(ctemp)) {
          if (methodName == null) {
            methodName = getMethodNameNormal(ftemp.getName(), SET);
          }
          Method mtemp = clazz.getDeclaredMethod(methodName, ctemp);
          mtemp.invoke(t,
                  jsonObject.isNull(name) ? null : jsonObject.get(name));
        } else {
          if (methodName == null) {
            methodName = getMethodNameNormal(ftemp.getName(), SET);
          }
          Method mtemp = clazz.getDeclaredMethod(methodName, ctemp);
          mtemp.invoke(
                  t,
                  getVOFromJSONObject(jsonObject.isNull(name) ? null
                                  : jsonObject.getJSONObject(name),
                          ctemp));
        }
      }
    }
    return t;
  }

  private static <T> List<T> getVOListFromJSONArray(JSONArray jsonarray,
                                                    Class<?> clazz,
                                                    Type cla) throws Exception {
    List<T> list = new ArrayList<>();
    if (jsonarray == null) {
      return list;
    }
    for (int i = 0; i < jsonarray.length(); i++) {
      // Each element is converted by its element Type cla: strings are cast directly, nested lists
      // recurse, boxed types use a typed getter, and anything else is read as a JSONObject into
      // cla.
      if (String.class.equals(cla)) {
        list.add((T) jsonarray.get(i));
      } else if (cla.toString().startsWith(LISTSTART)) {
        ParameterizedType pt = (ParameterizedType) cla;
        Class<?> cltemp = (Class<?>) pt.getRawType();
        Type c = pt.getActualTypeArguments()[0];
        list.add((T) getVOListFromJSONArray((JSONArray) jsonarray.get(i),
                cltemp, c));
      } else if (-1 != isPrimitiveClass(cla.toString())) {
        Method jsonmtemp = JSONArray.class.getDeclaredMethod(
                getPrimitiveClassMethodName(isPrimitiveClass(cla.toString())),
                int.class);
        list.add((T) jsonmtemp.invoke(jsonarray, i));
      } else {
        list.add((T) getVOFromJSONObject(
                (JSONObject) jsonarray.get(i), (Class<?>) cla));
      }
    }
    return list;
  }

  /**
   * 由指定规则的JSONArray对应的VO, 添加于<b>已创建的VO List</b>中.<br>
   * <br>
   * 指定规则请见方法描述
   *
   * @param list    已创建的<b>空的</b>List
   * @param voClazz 参数VO的Class
   * @param ja      指定规则的JSONArray
   * @throws Exception 反射异常时抛出普通异常
   */
  public static void addVOsToList(List<?> list, Class<?> voClazz, JSONArray ja)
          throws Exception {
    // An empty or null array, or a null list, leaves the list unchanged.
    if (ja == null || ja.length() == 0 || list == null) {
      return;
    }
    Class<?> clazz = list.getClass();
    // add(Object) must be declared by the list's own runtime class, as ArrayList's erased add(E)
    // is.
    Method method = clazz.getDeclaredMethod(ADD, Object.class);
    if (String.class.equals(voClazz)) {
      for (int i = 0; i < ja.length(); i++) {
        method.invoke(list, ja.optString(i, ""));
      }
    } else {
      for (int i = 0; i < ja.length(); i++) {
        if (ja.get(i) != null) {
          // Each non-string entry must be a JSONObject, or the cast throws ClassCastException.
          method.invoke(list, getVOFromJSONObject((JSONObject) ja.get(i),
                  voClazz));
        }
      }
    }
  }

  /**
   * 由指定规则的JSONArray对应的VO, 添加于<b>已创建的VO List</b>各级中.<br>
   * <br>
   * 指定规则请见方法描述
   *
   * @param list    已创建的<b>空的</b>List
   * @param count   使用递归创建子List，count代表需要创建List的级数，最小为0
   *                例如List<List<List<String>>> count为2
   * @param voClazz 参数VO的Class
   * @param ja      指定规则的JSONArray
   * @throws Exception 反射异常时抛出普通异常
   */
  public static <T> void addVOs2List(List<T> list, int count, Class<T> voClazz, JSONArray ja)
          throws Exception {
    if (ja == null || ja.length() == 0 || list == null) {
      return;
    }
    boolean b;
    // b is true when voClazz is not one of the four boxed types, so leaf entries are built as VOs.
    if(isPrimitiveClass(voClazz.toString()) == -1) {
      b = true;
    } else {
      b = false;
    }
    // count is the number of list levels above the leaves. With count 1 and [["a","b"],["c"]], two
    // inner lists are added, holding two strings and one string.
    if (count > 0) {
      for (int i = 0; i < ja.length(); i++) {
        List<T> list2 = new ArrayList<>();
        // optJSONArray yields null for an entry that is not an array; the recursive call then
        // returns at once, so an empty inner list is added.
        addVOs2List(list2, count - 1, voClazz, ja.optJSONArray(i));
        list.add((T) list2);
      }
    } else if (String.class.equals(voClazz)) {
      for (int i = 0; i < ja.length(); i++) {
        list.add((T) ja.optString(i, ""));
      }
    } else if (!b) {
      for (int i = 0; i < ja.length(); i++) {
        // Boxed leaf types take the stored value as is, with no conversion to voClazz.
        list.add((T) ja.opt(i));
      }
    } else {
      for (int i = 0; i < ja.length(); i++) {
        if(ja.get(i) == null) {
          list.add(null);
        } else {
          list.add(getVOFromJSONObject(ja.getJSONObject(i),
                  voClazz));
        }
      }
    }
  }

  private static int isPrimitiveClass(String className) {
    for (int i = 0; i < PRIMITIVEDATAClASSES.length; i++) {
      if (className.equals(PRIMITIVEDATAClASSES[i])) {
        return i;
      }
    }
    return -1;
  }

  private static int isCanNotDo(String className) {
    for (int i = 0; i < CANNOTDO.length; i++) {
      if (className.equals(CANNOTDO[i])) {
        return i;
      }
    }
    return -1;
  }

  private static String getMethodNameNormal(String name, String methodname) {
    char[] chars = name.toCharArray();
    // Subtracting 32 turns a lowercase ASCII first letter into uppercase: userName with set gives
    // setUserName. The name must be non-empty and start with a lowercase letter.
    chars[0] -= 32;
    return (methodname + String.valueOf(chars));
  }

  private static String getPrimitiveClassMethodName(int index) {
    String s = "";
    if (index == 0) {
      s = INT;
    } else if (index == 1) {
      s = LONG;
    } else if (index == 2) {
      s = DOUBLE;
    } else if (index == 3) {
      s = BOOLEAN;
    }
    return getMethodNameNormal(s, GET);
  }

  private static boolean notNormal(int modifiers) {
    // Static and final fields are skipped, so constants are never assigned.
    return (modifiers & (Modifier.FINAL | Modifier.STATIC)) != 0;
  }
}
