/*
 * Holds five optional string fields and moves them through Thrift protocols, keyed on the wire by
 * field ids 1 to 5. A null field counts as unset. read and write pick one of two encodings from
 * the protocol's scheme class. The standard encoding tags each non-null value with its id and
 * type. The tuple encoding writes a five-bit presence mask and then only the present values. Java
 * serialization reuses the compact protocol. equals, hashCode and compareTo all treat an unset
 * field as absent rather than comparing nulls.
 */
package com.neusoft.niox.hghdc.api.tf.resp;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * Implements TBase so the Thrift runtime can read, write, inspect and copy instances generically
 * through _Fields, and Comparable so instances can be sorted by their fields in id order.
 */
public class HospInfo implements TBase<HospInfo, HospInfo._Fields>, Serializable, Cloneable , Comparable<HospInfo>{
  /**
   * Struct name passed to writeStructBegin by the standard scheme; the tuple scheme never writes
   * it.
   */
  private static final TStruct STRUCT_DESC = new TStruct("HospInfo");

  /**
   * Each descriptor pairs a field name with wire type STRING and its id; the ids here must agree
   * with findByThriftId, the standard reader's switch and the tuple bit positions (id minus one).
   */
  private static final TField HOSP_ID_FIELD_DESC = new TField("hospId", TType.STRING, (short)1);
  private static final TField HOSP_NAME_FIELD_DESC = new TField("hospName", TType.STRING, (short)2);
  private static final TField HOSP_TYPE_NAME_FIELD_DESC = new TField("hospTypeName", TType.STRING, (short)3);
  private static final TField HOSP_IMG_URL_FIELD_DESC = new TField("hospImgUrl", TType.STRING, (short)4);
  private static final TField HOSP_LEVEL_FIELD_DESC = new TField("hospLevel", TType.STRING, (short)5);

  /**
   * Filled once in the static block below with exactly two entries; read and write look up the
   * protocol's getScheme() class here to choose the standard or the tuple encoding.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new HospInfoStandardSchemeFactory());
    schemes.put(TupleScheme.class, new HospInfoTupleSchemeFactory());
  }

  /**
   * Public and mutable; a null value is the only marker of "unset", so no separate isset bit field
   * is kept for these object-typed fields.
   */
  public String hospId;
  public String hospName;
  public String hospTypeName;
  public String hospImgUrl;
  public String hospLevel;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    HOSP_ID((short)1, "hospId"),
    HOSP_NAME((short)2, "hospName"),
    HOSP_TYPE_NAME((short)3, "hospTypeName"),
    HOSP_IMG_URL((short)4, "hospImgUrl"),
    HOSP_LEVEL((short)5, "hospLevel");

    /**
     * Built from every constant's field name in the static block below, so findByName resolves the
     * same five names that the descriptors use.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Maps a wire id to its constant; any id outside 1 to 5, including 0 or negatives, yields
      // null instead of throwing.
      switch(fieldId) {
        case 1: // HOSP_ID
          return HOSP_ID;
        case 2: // HOSP_NAME
          return HOSP_NAME;
        case 3: // HOSP_TYPE_NAME
          return HOSP_TYPE_NAME;
        case 4: // HOSP_IMG_URL
          return HOSP_IMG_URL;
        case 5: // HOSP_LEVEL
          return HOSP_LEVEL;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Wraps findByThriftId so callers that require a known id get an IllegalArgumentException
      // naming the id, e.g. "Field 9 doesn't exist!".
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Lookup is exact and case-sensitive; a name such as "hospid" or null returns null.
      return byName.get(name);
    }

    /**
     * Id and name are fixed per constant and returned by the TFieldIdEnum getters used by the
     * Thrift runtime.
     */
    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  /**
   * Per-field metadata: all five fields have DEFAULT requirement and STRING type, which is why
   * validate has nothing to enforce.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.HOSP_ID, new FieldMetaData("hospId", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.HOSP_NAME, new FieldMetaData("hospName", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.HOSP_TYPE_NAME, new FieldMetaData("hospTypeName", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.HOSP_IMG_URL, new FieldMetaData("hospImgUrl", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.HOSP_LEVEL, new FieldMetaData("hospLevel", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    // Wrapped unmodifiable before publishing, then registered with FieldMetaData under this class
    // so runtime lookups by class find it.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(HospInfo.class, metaDataMap);
  }

  public HospInfo() {
  }

  /**
   * Assigns all five fields directly; passing null for any argument simply leaves that field
   * unset.
   */
  public HospInfo(
      String hospId,
      String hospName,
      String hospTypeName,
      String hospImgUrl,
      String hospLevel)
  {
    this();
    this.hospId = hospId;
    this.hospName = hospName;
    this.hospTypeName = hospTypeName;
    this.hospImgUrl = hospImgUrl;
    this.hospLevel = hospLevel;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public HospInfo(HospInfo other) {
    // Copying the reference counts as a deep copy because String is immutable; unset fields are
    // skipped and stay null in the new instance.
    if (other.isSetHospId()) {
      this.hospId = other.hospId;
    }
    if (other.isSetHospName()) {
      this.hospName = other.hospName;
    }
    if (other.isSetHospTypeName()) {
      this.hospTypeName = other.hospTypeName;
    }
    if (other.isSetHospImgUrl()) {
      this.hospImgUrl = other.hospImgUrl;
    }
    if (other.isSetHospLevel()) {
      this.hospLevel = other.hospLevel;
    }
  }

  /**
   * Delegates to the copy constructor; the result equals this instance but shares no mutable state
   * with it.
   */
  public HospInfo deepCopy() {
    return new HospInfo(this);
  }

  /**
   * Resets every field to null, so afterwards isSet returns false for all five and writers emit no
   * fields.
   */
  @Override
  public void clear() {
    this.hospId = null;
    this.hospName = null;
    this.hospTypeName = null;
    this.hospImgUrl = null;
    this.hospLevel = null;
  }

  public String getHospId() {
    return this.hospId;
  }

  public HospInfo setHospId(String hospId) {
    this.hospId = hospId;
    return this;
  }

  /**
   * Unsetting and assigning null are the same operation here, since presence is derived from
   * non-null.
   */
  public void unsetHospId() {
    this.hospId = null;
  }

  /** Returns true if field hospId is set (has been assigned a value) and false otherwise */
  public boolean isSetHospId() {
    return this.hospId != null;
  }

  /**
   * Only false has an effect (it clears the field); true is a no-op, which is why the readers
   * assign the value first and call this afterwards.
   */
  public void setHospIdIsSet(boolean value) {
    if (!value) {
      this.hospId = null;
    }
  }

  public String getHospName() {
    return this.hospName;
  }

  public HospInfo setHospName(String hospName) {
    this.hospName = hospName;
    return this;
  }

  public void unsetHospName() {
    this.hospName = null;
  }

  /** Returns true if field hospName is set (has been assigned a value) and false otherwise */
  public boolean isSetHospName() {
    return this.hospName != null;
  }

  public void setHospNameIsSet(boolean value) {
    if (!value) {
      this.hospName = null;
    }
  }

  public String getHospTypeName() {
    return this.hospTypeName;
  }

  public HospInfo setHospTypeName(String hospTypeName) {
    this.hospTypeName = hospTypeName;
    return this;
  }

  public void unsetHospTypeName() {
    this.hospTypeName = null;
  }

  /** Returns true if field hospTypeName is set (has been assigned a value) and false otherwise */
  public boolean isSetHospTypeName() {
    return this.hospTypeName != null;
  }

  public void setHospTypeNameIsSet(boolean value) {
    if (!value) {
      this.hospTypeName = null;
    }
  }

  public String getHospImgUrl() {
    return this.hospImgUrl;
  }

  public HospInfo setHospImgUrl(String hospImgUrl) {
    this.hospImgUrl = hospImgUrl;
    return this;
  }

  public void unsetHospImgUrl() {
    this.hospImgUrl = null;
  }

  /** Returns true if field hospImgUrl is set (has been assigned a value) and false otherwise */
  public boolean isSetHospImgUrl() {
    return this.hospImgUrl != null;
  }

  public void setHospImgUrlIsSet(boolean value) {
    if (!value) {
      this.hospImgUrl = null;
    }
  }

  public String getHospLevel() {
    return this.hospLevel;
  }

  public HospInfo setHospLevel(String hospLevel) {
    this.hospLevel = hospLevel;
    return this;
  }

  public void unsetHospLevel() {
    this.hospLevel = null;
  }

  /** Returns true if field hospLevel is set (has been assigned a value) and false otherwise */
  public boolean isSetHospLevel() {
    return this.hospLevel != null;
  }

  public void setHospLevelIsSet(boolean value) {
    if (!value) {
      this.hospLevel = null;
    }
  }

  /**
   * A null value unsets the field; any other value is cast to String, so passing a non-String
   * object throws ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case HOSP_ID:
      if (value == null) {
        unsetHospId();
      } else {
        setHospId((String)value);
      }
      break;

    case HOSP_NAME:
      if (value == null) {
        unsetHospName();
      } else {
        setHospName((String)value);
      }
      break;

    case HOSP_TYPE_NAME:
      if (value == null) {
        unsetHospTypeName();
      } else {
        setHospTypeName((String)value);
      }
      break;

    case HOSP_IMG_URL:
      if (value == null) {
        unsetHospImgUrl();
      } else {
        setHospImgUrl((String)value);
      }
      break;

    case HOSP_LEVEL:
      if (value == null) {
        unsetHospLevel();
      } else {
        setHospLevel((String)value);
      }
      break;

    }
  }

  /**
   * Returns the raw field, null when unset; the trailing throw is reached only if a constant has
   * no case.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case HOSP_ID:
      return getHospId();

    case HOSP_NAME:
      return getHospName();

    case HOSP_TYPE_NAME:
      return getHospTypeName();

    case HOSP_IMG_URL:
      return getHospImgUrl();

    case HOSP_LEVEL:
      return getHospLevel();

    }
    throw new IllegalStateException();
  }

  @Override
  public boolean isSet(_Fields field) {
    // A null field is rejected explicitly with IllegalArgumentException before the switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case HOSP_ID:
      return isSetHospId();
    case HOSP_NAME:
      return isSetHospName();
    case HOSP_TYPE_NAME:
      return isSetHospTypeName();
    case HOSP_IMG_URL:
      return isSetHospImgUrl();
    case HOSP_LEVEL:
      return isSetHospLevel();
    }
    throw new IllegalStateException();
  }

  /**
   * Only another HospInfo can be equal; any other type, or null, returns false without inspecting
   * fields.
   */
  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof HospInfo)
      return this.equals((HospInfo)that);
    return false;
  }

  /**
   * For each field in id order, both sides must agree on presence, and when both are set the
   * strings must be equal. For example, hospId "A" against an unset hospId returns false, while
   * two instances with every field unset are equal.
   */
  public boolean equals(HospInfo that) {
    if (that == null)
      return false;

    // The leading true has no effect; presence is just the null check from isSetHospId.
    boolean this_present_hospId = true && this.isSetHospId();
    boolean that_present_hospId = true && that.isSetHospId();
    if (this_present_hospId || that_present_hospId) {
      if (!(this_present_hospId && that_present_hospId))
        return false;
      if (!this.hospId.equals(that.hospId))
        return false;
    }

    boolean this_present_hospName = true && this.isSetHospName();
    boolean that_present_hospName = true && that.isSetHospName();
    if (this_present_hospName || that_present_hospName) {
      if (!(this_present_hospName && that_present_hospName))
        return false;
      if (!this.hospName.equals(that.hospName))
        return false;
    }

    boolean this_present_hospTypeName = true && this.isSetHospTypeName();
    boolean that_present_hospTypeName = true && that.isSetHospTypeName();
    if (this_present_hospTypeName || that_present_hospTypeName) {
      if (!(this_present_hospTypeName && that_present_hospTypeName))
        return false;
      if (!this.hospTypeName.equals(that.hospTypeName))
        return false;
    }

    boolean this_present_hospImgUrl = true && this.isSetHospImgUrl();
    boolean that_present_hospImgUrl = true && that.isSetHospImgUrl();
    if (this_present_hospImgUrl || that_present_hospImgUrl) {
      if (!(this_present_hospImgUrl && that_present_hospImgUrl))
        return false;
      if (!this.hospImgUrl.equals(that.hospImgUrl))
        return false;
    }

    boolean this_present_hospLevel = true && this.isSetHospLevel();
    boolean that_present_hospLevel = true && that.isSetHospLevel();
    if (this_present_hospLevel || that_present_hospLevel) {
      if (!(this_present_hospLevel && that_present_hospLevel))
        return false;
      if (!this.hospLevel.equals(that.hospLevel))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Builds a list with a presence flag per field, followed by the value only when set, so equal
    // instances under equals always yield the same list hash.
    List<Object> list = new ArrayList<Object>();

    // An unset field contributes just false, keeping it distinct from a set field that has the
    // same neighbours.
    boolean present_hospId = true && (isSetHospId());
    list.add(present_hospId);
    if (present_hospId)
      list.add(hospId);

    boolean present_hospName = true && (isSetHospName());
    list.add(present_hospName);
    if (present_hospName)
      list.add(hospName);

    boolean present_hospTypeName = true && (isSetHospTypeName());
    list.add(present_hospTypeName);
    if (present_hospTypeName)
      list.add(hospTypeName);

    boolean present_hospImgUrl = true && (isSetHospImgUrl());
    list.add(present_hospImgUrl);
    if (present_hospImgUrl)
      list.add(hospImgUrl);

    boolean present_hospLevel = true && (isSetHospLevel());
    list.add(present_hospLevel);
    if (present_hospLevel)
      list.add(hospLevel);

    return list.hashCode();
  }

  @Override
  public int compareTo(HospInfo other) {
    // Instances of different runtime classes are ordered by class name before any field is
    // examined.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Per field in id order: an unset field sorts before a set one because Boolean false is less
    // than true; e.g. null hospId versus "A" returns a negative result.
    lastComparison = Boolean.valueOf(isSetHospId()).compareTo(other.isSetHospId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHospId()) {
      // Only reached when both sides are set; the strings are compared by TBaseHelper, and the
      // first nonzero result decides the order.
      lastComparison = TBaseHelper.compareTo(this.hospId, other.hospId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHospName()).compareTo(other.isSetHospName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHospName()) {
      lastComparison = TBaseHelper.compareTo(this.hospName, other.hospName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHospTypeName()).compareTo(other.isSetHospTypeName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHospTypeName()) {
      lastComparison = TBaseHelper.compareTo(this.hospTypeName, other.hospTypeName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHospImgUrl()).compareTo(other.isSetHospImgUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHospImgUrl()) {
      lastComparison = TBaseHelper.compareTo(this.hospImgUrl, other.hospImgUrl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHospLevel()).compareTo(other.isSetHospLevel());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHospLevel()) {
      lastComparison = TBaseHelper.compareTo(this.hospLevel, other.hospLevel);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Zero only when every field has the same presence and, where set, the same value, which
    // matches equals.
    return 0;
  }

  /**
   * Same lookup as _Fields.findByThriftId, so unknown ids give null.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Selects the scheme registered for the protocol's scheme class and fills this instance in
   * place; fields that are absent from the input keep their current values.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * Encodes through the scheme matching the protocol, so the same instance yields field-tagged
   * output on standard protocols and mask-plus-values output on tuple protocols.
   */
  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Prints all five fields in id order, including unset ones as "null", separated by ", ", e.g.
    // "HospInfo(hospId:A, hospName:null, hospTypeName:null, hospImgUrl:null, hospLevel:null)".
    StringBuilder sb = new StringBuilder("HospInfo(");
    boolean first = true;

    sb.append("hospId:");
    if (this.hospId == null) {
      sb.append("null");
    } else {
      sb.append(this.hospId);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("hospName:");
    if (this.hospName == null) {
      sb.append("null");
    } else {
      sb.append(this.hospName);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("hospTypeName:");
    if (this.hospTypeName == null) {
      sb.append("null");
    } else {
      sb.append(this.hospTypeName);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("hospImgUrl:");
    if (this.hospImgUrl == null) {
      sb.append("null");
    } else {
      sb.append(this.hospImgUrl);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("hospLevel:");
    if (this.hospLevel == null) {
      sb.append("null");
    } else {
      sb.append(this.hospLevel);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * Empty because no field is required, so any mix of set and unset fields passes; the standard
   * scheme calls it after reading and before writing.
   */
  public void validate() throws TException {
  }

  /**
   * Java serialization writes the compact Thrift encoding straight to the stream, and any
   * TException is rethrown wrapped in IOException.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Mirrors writeObject: the fields start null, and the compact encoding read from the stream sets
   * those present in the input.
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Hands out a new scheme instance on every call; the scheme itself holds no state between calls.
   */
  private static class HospInfoStandardSchemeFactory implements SchemeFactory {
    public HospInfoStandardScheme getScheme() {
      return new HospInfoStandardScheme();
    }
  }

  private static class HospInfoStandardScheme extends StandardScheme<HospInfo> {

    /**
     * Reads field headers until STOP; a field is taken only when both its id and its wire type
     * STRING match. Unknown ids and mismatched types are skipped with TProtocolUtil.skip, so the
     * input is consumed without error.
     */
    public void read(TProtocol iprot, HospInfo struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // HOSP_ID
            if (schemeField.type == TType.STRING) {
              struct.hospId = iprot.readString();
              struct.setHospIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // HOSP_NAME
            if (schemeField.type == TType.STRING) {
              struct.hospName = iprot.readString();
              struct.setHospNameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // HOSP_TYPE_NAME
            if (schemeField.type == TType.STRING) {
              struct.hospTypeName = iprot.readString();
              struct.setHospTypeNameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // HOSP_IMG_URL
            if (schemeField.type == TType.STRING) {
              struct.hospImgUrl = iprot.readString();
              struct.setHospImgUrlIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // HOSP_LEVEL
            if (schemeField.type == TType.STRING) {
              struct.hospLevel = iprot.readString();
              struct.setHospLevelIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Each field, whether read or skipped, must be closed before the next header is read.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Validation runs only after the whole struct, including its STOP marker and struct end, has
      // been consumed.
      struct.validate();
    }

    /**
     * Validates first, then writes only non-null fields, each with its descriptor, so unset fields
     * take no space on the wire.
     */
    public void write(TProtocol oprot, HospInfo struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.hospId != null) {
        oprot.writeFieldBegin(HOSP_ID_FIELD_DESC);
        oprot.writeString(struct.hospId);
        oprot.writeFieldEnd();
      }
      if (struct.hospName != null) {
        oprot.writeFieldBegin(HOSP_NAME_FIELD_DESC);
        oprot.writeString(struct.hospName);
        oprot.writeFieldEnd();
      }
      if (struct.hospTypeName != null) {
        oprot.writeFieldBegin(HOSP_TYPE_NAME_FIELD_DESC);
        oprot.writeString(struct.hospTypeName);
        oprot.writeFieldEnd();
      }
      if (struct.hospImgUrl != null) {
        oprot.writeFieldBegin(HOSP_IMG_URL_FIELD_DESC);
        oprot.writeString(struct.hospImgUrl);
        oprot.writeFieldEnd();
      }
      if (struct.hospLevel != null) {
        oprot.writeFieldBegin(HOSP_LEVEL_FIELD_DESC);
        oprot.writeString(struct.hospLevel);
        oprot.writeFieldEnd();
      }
      // The STOP marker is what ends the reader's loop; without it the reader would read past this
      // struct.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class HospInfoTupleSchemeFactory implements SchemeFactory {
    public HospInfoTupleScheme getScheme() {
      return new HospInfoTupleScheme();
    }
  }

  /**
   * Compact encoding with no field ids or types: both sides must agree on field order and the mask
   * width of 5.
   */
  private static class HospInfoTupleScheme extends TupleScheme<HospInfo> {

    @Override
    public void write(TProtocol prot, HospInfo struct) throws TException {
      // The cast requires a TTupleProtocol; any other protocol passed here throws
      // ClassCastException.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i marks field id i+1 as present; e.g. only hospId and hospLevel set gives bits 0 and
      // 4, followed by exactly two strings.
      BitSet optionals = new BitSet();
      if (struct.isSetHospId()) {
        optionals.set(0);
      }
      if (struct.isSetHospName()) {
        optionals.set(1);
      }
      if (struct.isSetHospTypeName()) {
        optionals.set(2);
      }
      if (struct.isSetHospImgUrl()) {
        optionals.set(3);
      }
      if (struct.isSetHospLevel()) {
        optionals.set(4);
      }
      // Writes the mask with a fixed width of 5 to match readBitSet(5) in read.
      oprot.writeBitSet(optionals, 5);
      // Values follow in bit order and only for set bits; this order must match the reads in read.
      if (struct.isSetHospId()) {
        oprot.writeString(struct.hospId);
      }
      if (struct.isSetHospName()) {
        oprot.writeString(struct.hospName);
      }
      if (struct.isSetHospTypeName()) {
        oprot.writeString(struct.hospTypeName);
      }
      if (struct.isSetHospImgUrl()) {
        oprot.writeString(struct.hospImgUrl);
      }
      if (struct.isSetHospLevel()) {
        oprot.writeString(struct.hospLevel);
      }
    }

    @Override
    public void read(TProtocol prot, HospInfo struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the 5-bit mask, then one string per set bit in ascending order; fields whose bits
      // are clear are left untouched, not cleared.
      BitSet incoming = iprot.readBitSet(5);
      if (incoming.get(0)) {
        struct.hospId = iprot.readString();
        // The value is assigned first, so this call with true changes nothing; the field now
        // counts as set because it is non-null.
        struct.setHospIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.hospName = iprot.readString();
        struct.setHospNameIsSet(true);
      }
      if (incoming.get(2)) {
        struct.hospTypeName = iprot.readString();
        struct.setHospTypeNameIsSet(true);
      }
      if (incoming.get(3)) {
        struct.hospImgUrl = iprot.readString();
        struct.setHospImgUrlIsSet(true);
      }
      if (incoming.get(4)) {
        struct.hospLevel = iprot.readString();
        struct.setHospLevelIsSet(true);
      }
    }
  }

}
