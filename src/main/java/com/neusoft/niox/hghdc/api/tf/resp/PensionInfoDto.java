/*
 * Holds nine optional string fields and converts them to and from Apache Thrift protocols, with
 * support for Java serialization, lookup of fields by id or name, equality, hashing and ordering.
 * A field counts as set exactly when it is non-null, and every accessor, equals, hashCode,
 * compareTo and both wire schemes rely on that single rule. read and write choose a scheme by the
 * class the protocol reports. The standard scheme writes tagged fields with ids 1 to 9 and skips
 * input it does not recognise. The tuple scheme writes a 9-bit presence mask followed by the set
 * values in id order. Java serialization is routed through write and read over a compact protocol.
 */
package com.neusoft.niox.hghdc.api.tf.resp;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Implements TBase so that Thrift protocols and helpers can drive it generically through _Fields,
 * and Comparable so that instances sort field by field; all state lives in the nine public fields,
 * which callers may also assign directly instead of using the setters.
 */
public class PensionInfoDto implements org.apache.thrift.TBase<PensionInfoDto, PensionInfoDto._Fields>, java.io.Serializable, Cloneable, Comparable<PensionInfoDto> {
    /**
     * Struct header passed to writeStructBegin by the standard scheme only; the tuple scheme
     * writes no header and no field tags at all.
     */
    private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("PensionInfoDto");

    /**
     * Each descriptor carries the field's name, its wire type STRING and the id used as its tag in
     * the standard scheme; ids 1 to 9 must stay in step with _Fields, metaDataMap and the case
     * labels in both readers, or a value written under one id is stored in a different field by
     * the reader.
     */
    private static final org.apache.thrift.protocol.TField AGED_TEL_FIELD_DESC = new org.apache.thrift.protocol.TField("agedTel", org.apache.thrift.protocol.TType.STRING, (short)1);
    private static final org.apache.thrift.protocol.TField AGED_SIZE_FIELD_DESC = new org.apache.thrift.protocol.TField("agedSize", org.apache.thrift.protocol.TType.STRING, (short)2);
    private static final org.apache.thrift.protocol.TField AGED_TYPE_FIELD_DESC = new org.apache.thrift.protocol.TField("agedType", org.apache.thrift.protocol.TType.STRING, (short)3);
    private static final org.apache.thrift.protocol.TField AGED_BEDS_FIELD_DESC = new org.apache.thrift.protocol.TField("agedBeds", org.apache.thrift.protocol.TType.STRING, (short)4);
    private static final org.apache.thrift.protocol.TField AGED_ADDRESS_FIELD_DESC = new org.apache.thrift.protocol.TField("agedAddress", org.apache.thrift.protocol.TType.STRING, (short)5);
    private static final org.apache.thrift.protocol.TField AGED_NATURE_FIELD_DESC = new org.apache.thrift.protocol.TField("agedNature", org.apache.thrift.protocol.TType.STRING, (short)6);
    private static final org.apache.thrift.protocol.TField AGEDID_FIELD_DESC = new org.apache.thrift.protocol.TField("agedid", org.apache.thrift.protocol.TType.STRING, (short)7);
    private static final org.apache.thrift.protocol.TField AGED_AREA_FIELD_DESC = new org.apache.thrift.protocol.TField("agedArea", org.apache.thrift.protocol.TType.STRING, (short)8);
    private static final org.apache.thrift.protocol.TField AGED_NAME_FIELD_DESC = new org.apache.thrift.protocol.TField("agedName", org.apache.thrift.protocol.TType.STRING, (short)9);

    /**
     * Maps a scheme class, as returned by TProtocol.getScheme, to the factory that builds its
     * reader and writer; it is filled once in the static block below and only the standard and
     * tuple schemes are registered.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
    static {
        schemes.put(StandardScheme.class, new PensionInfoDtoStandardSchemeFactory());
        schemes.put(TupleScheme.class, new PensionInfoDtoTupleSchemeFactory());
    }

    /**
     * Null means unset and there is no separate presence bit, so assigning null directly has the
     * same effect as calling the matching unset method.
     */
    public String agedTel;
    public String agedSize;
    public String agedType;
    public String agedBeds;
    public String agedAddress;
    public String agedNature;
    public String agedid;
    public String agedArea;
    public String agedName;

    /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
    public enum _Fields implements org.apache.thrift.TFieldIdEnum {
        /**
         * Constants are declared in ascending id order; the tuple scheme hard-codes the same order
         * as bit indices, using bit id minus one for each field.
         */
        AGED_TEL((short)1, "agedTel"),
        AGED_SIZE((short)2, "agedSize"),
        AGED_TYPE((short)3, "agedType"),
        AGED_BEDS((short)4, "agedBeds"),
        AGED_ADDRESS((short)5, "agedAddress"),
        AGED_NATURE((short)6, "agedNature"),
        AGEDID((short)7, "agedid"),
        AGED_AREA((short)8, "agedArea"),
        AGED_NAME((short)9, "agedName");

        /**
         * Name-to-constant index, filled once when the enum class initialises; the nine names are
         * distinct, so no entry overwrites another.
         */
        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

        static {
            // EnumSet.allOf visits every constant, so each one can be found by its schema name.
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, or null if its not found.
         */
        public static _Fields findByThriftId(int fieldId) {
            // Maps a wire id to its constant; any id outside 1 to 9, including 0 and negative
            // values, yields null, which lets readers treat the field as unknown.
            switch(fieldId) {
                case 1: // AGED_TEL
                    return AGED_TEL;
                case 2: // AGED_SIZE
                    return AGED_SIZE;
                case 3: // AGED_TYPE
                    return AGED_TYPE;
                case 4: // AGED_BEDS
                    return AGED_BEDS;
                case 5: // AGED_ADDRESS
                    return AGED_ADDRESS;
                case 6: // AGED_NATURE
                    return AGED_NATURE;
                case 7: // AGEDID
                    return AGEDID;
                case 8: // AGED_AREA
                    return AGED_AREA;
                case 9: // AGED_NAME
                    return AGED_NAME;
                default:
                    return null;
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, throwing an exception
         * if it is not found.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            // Example: findByThriftIdOrThrow(10) finds no constant and throws
            // IllegalArgumentException with the message "Field 10 doesn't exist!".
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            return fields;
        }

        /**
         * Find the _Fields constant that matches name, or null if its not found.
         */
        public static _Fields findByName(String name) {
            // Matching is exact and case-sensitive: "agedid" finds AGEDID, while "agedId" or a
            // null name returns null.
            return byName.get(name);
        }

        /**
         * Wire id and schema name are fixed per constant when the enum is initialised and never
         * change.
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
     * Per-field metadata keyed by _Fields; every entry declares a STRING value with DEFAULT
     * requirement, so no field is required, which is why validate has nothing to check.
     */
    public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
    static {
        // EnumMap keeps its entries in declaration order, which is ascending id order.
        Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
        // The name given here must equal the _Fields name and the FIELD_DESC name for the same id,
        // since each of the three places identifies the field independently.
        tmpMap.put(_Fields.AGED_TEL, new org.apache.thrift.meta_data.FieldMetaData("agedTel", org.apache.thrift.TFieldRequirementType.DEFAULT,
                new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
        tmpMap.put(_Fields.AGED_SIZE, new org.apache.thrift.meta_data.FieldMetaData("agedSize", org.apache.thrift.TFieldRequirementType.DEFAULT,
                new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
        tmpMap.put(_Fields.AGED_TYPE, new org.apache.thrift.meta_data.FieldMetaData("agedType", org.apache.thrift.TFieldRequirementType.DEFAULT,
                new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
        tmpMap.put(_Fields.AGED_BEDS, new org.apache.thrift.meta_data.FieldMetaData("agedBeds", org.apache.thrift.TFieldRequirementType.DEFAULT,
                new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
        tmpMap.put(_Fields.AGED_ADDRESS, new org.apache.thrift.meta_data.FieldMetaData("agedAddress", org.apache.thrift.TFieldRequirementType.DEFAULT,
                new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
        tmpMap.put(_Fields.AGED_NATURE, new org.apache.thrift.meta_data.FieldMetaData("agedNature", org.apache.thrift.TFieldRequirementType.DEFAULT,
                new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
        tmpMap.put(_Fields.AGEDID, new org.apache.thrift.meta_data.FieldMetaData("agedid", org.apache.thrift.TFieldRequirementType.DEFAULT,
                new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
        tmpMap.put(_Fields.AGED_AREA, new org.apache.thrift.meta_data.FieldMetaData("agedArea", org.apache.thrift.TFieldRequirementType.DEFAULT,
                new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
        tmpMap.put(_Fields.AGED_NAME, new org.apache.thrift.meta_data.FieldMetaData("agedName", org.apache.thrift.TFieldRequirementType.DEFAULT,
                new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
        // Wrapped as unmodifiable before it is published, so callers cannot alter the shared
        // metadata.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the map in Thrift's global struct-metadata registry keyed by this class, so
        // library code can look up this struct's field metadata without holding an instance.
        org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(PensionInfoDto.class, metaDataMap);
    }

    /**
     * Leaves all nine fields null, i.e. unset.
     */
    public PensionInfoDto() {
    }

    /**
     * Assigns all nine fields in id order; any argument may be null, which leaves that field
     * unset.
     */
    public PensionInfoDto(
            String agedTel,
            String agedSize,
            String agedType,
            String agedBeds,
            String agedAddress,
            String agedNature,
            String agedid,
            String agedArea,
            String agedName)
    {
        // The no-arg constructor sets nothing, so every field ends up exactly as passed.
        this();
        this.agedTel = agedTel;
        this.agedSize = agedSize;
        this.agedType = agedType;
        this.agedBeds = agedBeds;
        this.agedAddress = agedAddress;
        this.agedNature = agedNature;
        this.agedid = agedid;
        this.agedArea = agedArea;
        this.agedName = agedName;
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public PensionInfoDto(PensionInfoDto other) {
        // Copies only set fields; unset ones are null in the new object anyway. Strings are
        // immutable, so sharing the reference is enough for a deep copy. other must not be null,
        // because the first isSet call would throw NullPointerException.
        if (other.isSetAgedTel()) {
            this.agedTel = other.agedTel;
        }
        if (other.isSetAgedSize()) {
            this.agedSize = other.agedSize;
        }
        if (other.isSetAgedType()) {
            this.agedType = other.agedType;
        }
        if (other.isSetAgedBeds()) {
            this.agedBeds = other.agedBeds;
        }
        if (other.isSetAgedAddress()) {
            this.agedAddress = other.agedAddress;
        }
        if (other.isSetAgedNature()) {
            this.agedNature = other.agedNature;
        }
        if (other.isSetAgedid()) {
            this.agedid = other.agedid;
        }
        if (other.isSetAgedArea()) {
            this.agedArea = other.agedArea;
        }
        if (other.isSetAgedName()) {
            this.agedName = other.agedName;
        }
    }

    /**
     * Returns an independent instance built by the copy constructor, so later assignments on
     * either object do not affect the other.
     */
    public PensionInfoDto deepCopy() {
        return new PensionInfoDto(this);
    }

    @Override
    public void clear() {
        // Puts the struct back into the no-arg-constructor state. Calling it before reuse matters
        // because both read methods leave alone any field that is absent from the input.
        this.agedTel = null;
        this.agedSize = null;
        this.agedType = null;
        this.agedBeds = null;
        this.agedAddress = null;
        this.agedNature = null;
        this.agedid = null;
        this.agedArea = null;
        this.agedName = null;
    }

    public String getAgedTel() {
        return this.agedTel;
    }

    /**
     * Returns this so setters can be chained, e.g. new
     * PensionInfoDto().setAgedTel(a).setAgedName(b); passing null unsets the field.
     */
    public PensionInfoDto setAgedTel(String agedTel) {
        this.agedTel = agedTel;
        return this;
    }

    public void unsetAgedTel() {
        this.agedTel = null;
    }

    /** Returns true if field agedTel is set (has been assigned a value) and false otherwise */
    public boolean isSetAgedTel() {
        // Set means non-null: an empty string still counts as set and is written to the wire by
        // both schemes.
        return this.agedTel != null;
    }

    /**
     * Only false has an effect, and it clears the field; true does nothing because presence is the
     * value itself, so the readers' setXxxIsSet(true) calls change nothing.
     */
    public void setAgedTelIsSet(boolean value) {
        if (!value) {
            this.agedTel = null;
        }
    }

    public String getAgedSize() {
        return this.agedSize;
    }

    /**
     * Same chaining and null rules as setAgedTel, which every setter below shares.
     */
    public PensionInfoDto setAgedSize(String agedSize) {
        this.agedSize = agedSize;
        return this;
    }

    /**
     * Equivalent to setAgedSize(null) and to setAgedSizeIsSet(false).
     */
    public void unsetAgedSize() {
        this.agedSize = null;
    }

    /** Returns true if field agedSize is set (has been assigned a value) and false otherwise */
    public boolean isSetAgedSize() {
        return this.agedSize != null;
    }

    public void setAgedSizeIsSet(boolean value) {
        if (!value) {
            this.agedSize = null;
        }
    }

    public String getAgedType() {
        return this.agedType;
    }

    public PensionInfoDto setAgedType(String agedType) {
        this.agedType = agedType;
        return this;
    }

    public void unsetAgedType() {
        this.agedType = null;
    }

    /** Returns true if field agedType is set (has been assigned a value) and false otherwise */
    public boolean isSetAgedType() {
        return this.agedType != null;
    }

    /**
     * As with every setXxxIsSet here, passing true cannot mark a null field as set; the only way
     * to set it is to assign a non-null value.
     */
    public void setAgedTypeIsSet(boolean value) {
        if (!value) {
            this.agedType = null;
        }
    }

    public String getAgedBeds() {
        return this.agedBeds;
    }

    public PensionInfoDto setAgedBeds(String agedBeds) {
        this.agedBeds = agedBeds;
        return this;
    }

    public void unsetAgedBeds() {
        this.agedBeds = null;
    }

    /** Returns true if field agedBeds is set (has been assigned a value) and false otherwise */
    public boolean isSetAgedBeds() {
        return this.agedBeds != null;
    }

    public void setAgedBedsIsSet(boolean value) {
        if (!value) {
            this.agedBeds = null;
        }
    }

    public String getAgedAddress() {
        return this.agedAddress;
    }

    public PensionInfoDto setAgedAddress(String agedAddress) {
        this.agedAddress = agedAddress;
        return this;
    }

    public void unsetAgedAddress() {
        this.agedAddress = null;
    }

    /** Returns true if field agedAddress is set (has been assigned a value) and false otherwise */
    public boolean isSetAgedAddress() {
        return this.agedAddress != null;
    }

    public void setAgedAddressIsSet(boolean value) {
        if (!value) {
            this.agedAddress = null;
        }
    }

    public String getAgedNature() {
        return this.agedNature;
    }

    public PensionInfoDto setAgedNature(String agedNature) {
        this.agedNature = agedNature;
        return this;
    }

    public void unsetAgedNature() {
        this.agedNature = null;
    }

    /** Returns true if field agedNature is set (has been assigned a value) and false otherwise */
    public boolean isSetAgedNature() {
        return this.agedNature != null;
    }

    public void setAgedNatureIsSet(boolean value) {
        if (!value) {
            this.agedNature = null;
        }
    }

    /**
     * Getters return the field directly, so an unset field yields null.
     */
    public String getAgedid() {
        return this.agedid;
    }

    public PensionInfoDto setAgedid(String agedid) {
        this.agedid = agedid;
        return this;
    }

    public void unsetAgedid() {
        this.agedid = null;
    }

    /** Returns true if field agedid is set (has been assigned a value) and false otherwise */
    public boolean isSetAgedid() {
        return this.agedid != null;
    }

    public void setAgedidIsSet(boolean value) {
        if (!value) {
            this.agedid = null;
        }
    }

    public String getAgedArea() {
        return this.agedArea;
    }

    public PensionInfoDto setAgedArea(String agedArea) {
        this.agedArea = agedArea;
        return this;
    }

    public void unsetAgedArea() {
        this.agedArea = null;
    }

    /** Returns true if field agedArea is set (has been assigned a value) and false otherwise */
    public boolean isSetAgedArea() {
        return this.agedArea != null;
    }

    public void setAgedAreaIsSet(boolean value) {
        if (!value) {
            this.agedArea = null;
        }
    }

    public String getAgedName() {
        return this.agedName;
    }

    public PensionInfoDto setAgedName(String agedName) {
        this.agedName = agedName;
        return this;
    }

    public void unsetAgedName() {
        this.agedName = null;
    }

    /** Returns true if field agedName is set (has been assigned a value) and false otherwise */
    public boolean isSetAgedName() {
        return this.agedName != null;
    }

    public void setAgedNameIsSet(boolean value) {
        if (!value) {
            this.agedName = null;
        }
    }

    /**
     * Sets a field by enum: a null value routes to the unset method and any other value is cast to
     * String, so a non-String value throws ClassCastException and leaves the field unchanged.
     */
    public void setFieldValue(_Fields field, Object value) {
        // Switching on a null field throws NullPointerException before any field changes.
        switch (field) {
            case AGED_TEL:
                if (value == null) {
                    unsetAgedTel();
                } else {
                    setAgedTel((String)value);
                }
                break;

            case AGED_SIZE:
                if (value == null) {
                    unsetAgedSize();
                } else {
                    setAgedSize((String)value);
                }
                break;

            case AGED_TYPE:
                if (value == null) {
                    unsetAgedType();
                } else {
                    setAgedType((String)value);
                }
                break;

            case AGED_BEDS:
                if (value == null) {
                    unsetAgedBeds();
                } else {
                    setAgedBeds((String)value);
                }
                break;

            case AGED_ADDRESS:
                if (value == null) {
                    unsetAgedAddress();
                } else {
                    setAgedAddress((String)value);
                }
                break;

            case AGED_NATURE:
                if (value == null) {
                    unsetAgedNature();
                } else {
                    setAgedNature((String)value);
                }
                break;

            case AGEDID:
                if (value == null) {
                    unsetAgedid();
                } else {
                    setAgedid((String)value);
                }
                break;

            case AGED_AREA:
                if (value == null) {
                    unsetAgedArea();
                } else {
                    setAgedArea((String)value);
                }
                break;

            case AGED_NAME:
                if (value == null) {
                    unsetAgedName();
                } else {
                    setAgedName((String)value);
                }
                break;

        }
    }

    /**
     * Returns the raw field, so unset and null are indistinguishable, which matches the non-null
     * rule used by isSet.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case AGED_TEL:
                return getAgedTel();

            case AGED_SIZE:
                return getAgedSize();

            case AGED_TYPE:
                return getAgedType();

            case AGED_BEDS:
                return getAgedBeds();

            case AGED_ADDRESS:
                return getAgedAddress();

            case AGED_NATURE:
                return getAgedNature();

            case AGEDID:
                return getAgedid();

            case AGED_AREA:
                return getAgedArea();

            case AGED_NAME:
                return getAgedName();

        }
        // Reached only if a constant exists in _Fields without a case above; all nine current
        // constants return before this line.
        throw new IllegalStateException();
    }

    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    public boolean isSet(_Fields field) {
        // Unlike getFieldValue and setFieldValue, a null field is rejected explicitly with
        // IllegalArgumentException instead of a NullPointerException from the switch.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch (field) {
            case AGED_TEL:
                return isSetAgedTel();
            case AGED_SIZE:
                return isSetAgedSize();
            case AGED_TYPE:
                return isSetAgedType();
            case AGED_BEDS:
                return isSetAgedBeds();
            case AGED_ADDRESS:
                return isSetAgedAddress();
            case AGED_NATURE:
                return isSetAgedNature();
            case AGEDID:
                return isSetAgedid();
            case AGED_AREA:
                return isSetAgedArea();
            case AGED_NAME:
                return isSetAgedName();
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
        // Null, and any object that is not a PensionInfoDto, compares unequal; otherwise the typed
        // overload decides.
        if (that == null)
            return false;
        if (that instanceof PensionInfoDto)
            return this.equals((PensionInfoDto)that);
        return false;
    }

    /**
     * Compares fields in id order and returns false at the first difference. If exactly one side
     * has a field set, they differ. If both have it set, the strings must be equal. If neither has
     * it set, the field is skipped. Example: two instances with every field null except agedSize
     * "a" on both are equal.
     */
    public boolean equals(PensionInfoDto that) {
        if (that == null)
            return false;

        // The true && prefix does not change the result; the field is present exactly when
        // isSetAgedTel returns true.
        boolean this_present_agedTel = true && this.isSetAgedTel();
        boolean that_present_agedTel = true && that.isSetAgedTel();
        if (this_present_agedTel || that_present_agedTel) {
            if (!(this_present_agedTel && that_present_agedTel))
                return false;
            // Dereferencing is sound here because reaching this line means both sides are
            // non-null.
            if (!this.agedTel.equals(that.agedTel))
                return false;
        }

        boolean this_present_agedSize = true && this.isSetAgedSize();
        boolean that_present_agedSize = true && that.isSetAgedSize();
        if (this_present_agedSize || that_present_agedSize) {
            if (!(this_present_agedSize && that_present_agedSize))
                return false;
            if (!this.agedSize.equals(that.agedSize))
                return false;
        }

        boolean this_present_agedType = true && this.isSetAgedType();
        boolean that_present_agedType = true && that.isSetAgedType();
        if (this_present_agedType || that_present_agedType) {
            if (!(this_present_agedType && that_present_agedType))
                return false;
            if (!this.agedType.equals(that.agedType))
                return false;
        }

        boolean this_present_agedBeds = true && this.isSetAgedBeds();
        boolean that_present_agedBeds = true && that.isSetAgedBeds();
        if (this_present_agedBeds || that_present_agedBeds) {
            if (!(this_present_agedBeds && that_present_agedBeds))
                return false;
            if (!this.agedBeds.equals(that.agedBeds))
                return false;
        }

        boolean this_present_agedAddress = true && this.isSetAgedAddress();
        boolean that_present_agedAddress = true && that.isSetAgedAddress();
        if (this_present_agedAddress || that_present_agedAddress) {
            if (!(this_present_agedAddress && that_present_agedAddress))
                return false;
            if (!this.agedAddress.equals(that.agedAddress))
                return false;
        }

        boolean this_present_agedNature = true && this.isSetAgedNature();
        boolean that_present_agedNature = true && that.isSetAgedNature();
        if (this_present_agedNature || that_present_agedNature) {
            if (!(this_present_agedNature && that_present_agedNature))
                return false;
            if (!this.agedNature.equals(that.agedNature))
                return false;
        }

        boolean this_present_agedid = true && this.isSetAgedid();
        boolean that_present_agedid = true && that.isSetAgedid();
        if (this_present_agedid || that_present_agedid) {
            if (!(this_present_agedid && that_present_agedid))
                return false;
            if (!this.agedid.equals(that.agedid))
                return false;
        }

        boolean this_present_agedArea = true && this.isSetAgedArea();
        boolean that_present_agedArea = true && that.isSetAgedArea();
        if (this_present_agedArea || that_present_agedArea) {
            if (!(this_present_agedArea && that_present_agedArea))
                return false;
            if (!this.agedArea.equals(that.agedArea))
                return false;
        }

        boolean this_present_agedName = true && this.isSetAgedName();
        boolean that_present_agedName = true && that.isSetAgedName();
        if (this_present_agedName || that_present_agedName) {
            if (!(this_present_agedName && that_present_agedName))
                return false;
            if (!this.agedName.equals(that.agedName))
                return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Builds a list holding a presence flag for each field, plus the value when it is set, and
        // returns List.hashCode. Equal objects produce identical lists, so the hash stays
        // consistent with equals.
        List<Object> list = new ArrayList<Object>();

        boolean present_agedTel = true && (isSetAgedTel());
        // The flag is added even for unset fields, so a struct with only agedTel = "x" yields the
        // list [true, "x", false, false, ...], while one with only agedSize = "x" yields [false,
        // true, "x", false, ...].
        list.add(present_agedTel);
        if (present_agedTel)
            list.add(agedTel);

        boolean present_agedSize = true && (isSetAgedSize());
        list.add(present_agedSize);
        if (present_agedSize)
            list.add(agedSize);

        boolean present_agedType = true && (isSetAgedType());
        list.add(present_agedType);
        if (present_agedType)
            list.add(agedType);

        boolean present_agedBeds = true && (isSetAgedBeds());
        list.add(present_agedBeds);
        if (present_agedBeds)
            list.add(agedBeds);

        boolean present_agedAddress = true && (isSetAgedAddress());
        list.add(present_agedAddress);
        if (present_agedAddress)
            list.add(agedAddress);

        boolean present_agedNature = true && (isSetAgedNature());
        list.add(present_agedNature);
        if (present_agedNature)
            list.add(agedNature);

        boolean present_agedid = true && (isSetAgedid());
        list.add(present_agedid);
        if (present_agedid)
            list.add(agedid);

        boolean present_agedArea = true && (isSetAgedArea());
        list.add(present_agedArea);
        if (present_agedArea)
            list.add(agedArea);

        boolean present_agedName = true && (isSetAgedName());
        list.add(present_agedName);
        if (present_agedName)
            list.add(agedName);

        return list.hashCode();
    }

    @Override
    public int compareTo(PensionInfoDto other) {
        // Objects of different runtime classes are ordered by class name instead of by fields;
        // other must not be null, since getClass is called on it first.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        // For each field in id order, presence is compared first: Boolean false sorts before true,
        // so an unset field orders before a set one. Example: this.agedTel null and other.agedTel
        // "1" returns -1 immediately.
        lastComparison = Boolean.valueOf(isSetAgedTel()).compareTo(other.isSetAgedTel());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetAgedTel()) {
            // Both sides are set here, so the strings are compared with their natural
            // lexicographic order. Example: "10" against "9" is negative because '1' sorts before
            // '9', so numeric-looking values do not sort numerically.
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.agedTel, other.agedTel);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetAgedSize()).compareTo(other.isSetAgedSize());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetAgedSize()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.agedSize, other.agedSize);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetAgedType()).compareTo(other.isSetAgedType());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetAgedType()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.agedType, other.agedType);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetAgedBeds()).compareTo(other.isSetAgedBeds());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetAgedBeds()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.agedBeds, other.agedBeds);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetAgedAddress()).compareTo(other.isSetAgedAddress());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetAgedAddress()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.agedAddress, other.agedAddress);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetAgedNature()).compareTo(other.isSetAgedNature());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetAgedNature()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.agedNature, other.agedNature);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetAgedid()).compareTo(other.isSetAgedid());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetAgedid()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.agedid, other.agedid);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetAgedArea()).compareTo(other.isSetAgedArea());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetAgedArea()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.agedArea, other.agedArea);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetAgedName()).compareTo(other.isSetAgedName());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetAgedName()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.agedName, other.agedName);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // All nine fields match in both presence and value, consistent with equals returning true.
        return 0;
    }

    public _Fields fieldForId(int fieldId) {
        // Returns null for unknown ids rather than throwing.
        return _Fields.findByThriftId(fieldId);
    }

    public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
        // Picks the scheme registered for the protocol's reported scheme class; the factory builds
        // a new scheme object on each call.
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
        // Same dispatch as read; writing only reads the fields and does not modify the struct.
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        // Lists every field in id order, showing unset ones as null, e.g.
        // PensionInfoDto(agedTel:null, agedSize:3, ...), with a comma and space between entries.
        StringBuilder sb = new StringBuilder("PensionInfoDto(");
        boolean first = true;

        sb.append("agedTel:");
        if (this.agedTel == null) {
            sb.append("null");
        } else {
            sb.append(this.agedTel);
        }
        // first becomes false after the first field and is never true again, so every later field
        // is preceded by ", ".
        first = false;
        if (!first) sb.append(", ");
        sb.append("agedSize:");
        if (this.agedSize == null) {
            sb.append("null");
        } else {
            sb.append(this.agedSize);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("agedType:");
        if (this.agedType == null) {
            sb.append("null");
        } else {
            sb.append(this.agedType);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("agedBeds:");
        if (this.agedBeds == null) {
            sb.append("null");
        } else {
            sb.append(this.agedBeds);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("agedAddress:");
        if (this.agedAddress == null) {
            sb.append("null");
        } else {
            sb.append(this.agedAddress);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("agedNature:");
        if (this.agedNature == null) {
            sb.append("null");
        } else {
            sb.append(this.agedNature);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("agedid:");
        if (this.agedid == null) {
            sb.append("null");
        } else {
            sb.append(this.agedid);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("agedArea:");
        if (this.agedArea == null) {
            sb.append("null");
        } else {
            sb.append(this.agedArea);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("agedName:");
        if (this.agedName == null) {
            sb.append("null");
        } else {
            sb.append(this.agedName);
        }
        first = false;
        sb.append(")");
        return sb.toString();
    }

    /**
     * No field is required, so there is nothing to check. The standard scheme calls this at the
     * end of read and at the start of write, while the tuple scheme never calls it.
     */
    public void validate() throws org.apache.thrift.TException {
    }

    /**
     * Java serialization writes the struct as compact-protocol bytes on the object stream instead
     * of using default field serialization; a TException is wrapped in IOException to fit the
     * method signature.
     */
    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        try {
            write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
        } catch (org.apache.thrift.TException te) {
            throw new java.io.IOException(te);
        }
    }

    /**
     * Reads the compact encoding produced by writeObject, so the two must stay mirrored.
     * Deserialization runs no constructor of this class, so fields start as null and only those
     * present in the stream get a value.
     */
    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
        try {
            read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
        } catch (org.apache.thrift.TException te) {
            throw new java.io.IOException(te);
        }
    }

    /**
     * Each getScheme call returns a new scheme object; the scheme holds no state of its own.
     */
    private static class PensionInfoDtoStandardSchemeFactory implements SchemeFactory {
        public PensionInfoDtoStandardScheme getScheme() {
            return new PensionInfoDtoStandardScheme();
        }
    }

    private static class PensionInfoDtoStandardScheme extends StandardScheme<PensionInfoDto> {

        /**
         * Reads field headers until a STOP marker. Each known id whose type is STRING is stored,
         * while unknown ids and mismatched types are skipped with TProtocolUtil.skip so that the
         * rest of the struct still parses. Fields absent from the input keep whatever value the
         * struct already had.
         */
        public void read(org.apache.thrift.protocol.TProtocol iprot, PensionInfoDto struct) throws org.apache.thrift.TException {
            org.apache.thrift.protocol.TField schemeField;
            iprot.readStructBegin();
            while (true)
            {
                schemeField = iprot.readFieldBegin();
                // STOP ends the struct; no readFieldEnd is called for it.
                if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                    case 1: // AGED_TEL
                        // A known id that arrives with a type other than STRING is skipped rather
                        // than treated as an error, leaving that field unchanged.
                        if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
                            struct.agedTel = iprot.readString();
                            struct.setAgedTelIsSet(true);
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // AGED_SIZE
                        if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
                            struct.agedSize = iprot.readString();
                            struct.setAgedSizeIsSet(true);
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3: // AGED_TYPE
                        if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
                            struct.agedType = iprot.readString();
                            struct.setAgedTypeIsSet(true);
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4: // AGED_BEDS
                        if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
                            struct.agedBeds = iprot.readString();
                            struct.setAgedBedsIsSet(true);
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 5: // AGED_ADDRESS
                        if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
                            struct.agedAddress = iprot.readString();
                            struct.setAgedAddressIsSet(true);
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 6: // AGED_NATURE
                        if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
                            struct.agedNature = iprot.readString();
                            struct.setAgedNatureIsSet(true);
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 7: // AGEDID
                        if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
                            struct.agedid = iprot.readString();
                            struct.setAgedidIsSet(true);
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 8: // AGED_AREA
                        if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
                            struct.agedArea = iprot.readString();
                            struct.setAgedAreaIsSet(true);
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 9: // AGED_NAME
                        if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
                            struct.agedName = iprot.readString();
                            struct.setAgedNameIsSet(true);
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        // Skipping consumes the whole value according to its declared type, so the
                        // next readFieldBegin starts at the following field.
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                }
                // Called after every field, including skipped and unknown ones, so the protocol
                // stays in step.
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            // Runs after readStructEnd, so a failing check would surface only after all of the
            // struct's input has been consumed.
            struct.validate();
        }

        /**
         * Writes only non-null fields, each preceded by its descriptor, in ascending id order,
         * then a STOP marker; a struct with every field null produces just the struct begin, STOP
         * and struct end.
         */
        public void write(org.apache.thrift.protocol.TProtocol oprot, PensionInfoDto struct) throws org.apache.thrift.TException {
            struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            // This null test is the same rule as isSetAgedTel; omitting the field lets the reader
            // leave it unset.
            if (struct.agedTel != null) {
                oprot.writeFieldBegin(AGED_TEL_FIELD_DESC);
                oprot.writeString(struct.agedTel);
                oprot.writeFieldEnd();
            }
            if (struct.agedSize != null) {
                oprot.writeFieldBegin(AGED_SIZE_FIELD_DESC);
                oprot.writeString(struct.agedSize);
                oprot.writeFieldEnd();
            }
            if (struct.agedType != null) {
                oprot.writeFieldBegin(AGED_TYPE_FIELD_DESC);
                oprot.writeString(struct.agedType);
                oprot.writeFieldEnd();
            }
            if (struct.agedBeds != null) {
                oprot.writeFieldBegin(AGED_BEDS_FIELD_DESC);
                oprot.writeString(struct.agedBeds);
                oprot.writeFieldEnd();
            }
            if (struct.agedAddress != null) {
                oprot.writeFieldBegin(AGED_ADDRESS_FIELD_DESC);
                oprot.writeString(struct.agedAddress);
                oprot.writeFieldEnd();
            }
            if (struct.agedNature != null) {
                oprot.writeFieldBegin(AGED_NATURE_FIELD_DESC);
                oprot.writeString(struct.agedNature);
                oprot.writeFieldEnd();
            }
            if (struct.agedid != null) {
                oprot.writeFieldBegin(AGEDID_FIELD_DESC);
                oprot.writeString(struct.agedid);
                oprot.writeFieldEnd();
            }
            if (struct.agedArea != null) {
                oprot.writeFieldBegin(AGED_AREA_FIELD_DESC);
                oprot.writeString(struct.agedArea);
                oprot.writeFieldEnd();
            }
            if (struct.agedName != null) {
                oprot.writeFieldBegin(AGED_NAME_FIELD_DESC);
                oprot.writeString(struct.agedName);
                oprot.writeFieldEnd();
            }
            // The STOP marker ends the reader's loop; without it the reader would go on treating
            // the following bytes as fields of this struct.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    private static class PensionInfoDtoTupleSchemeFactory implements SchemeFactory {
        public PensionInfoDtoTupleScheme getScheme() {
            return new PensionInfoDtoTupleScheme();
        }
    }

    private static class PensionInfoDtoTupleScheme extends TupleScheme<PensionInfoDto> {

        @Override
        public void write(org.apache.thrift.protocol.TProtocol prot, PensionInfoDto struct) throws org.apache.thrift.TException {
            // The cast throws ClassCastException for any protocol that is not a TTupleProtocol.
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Bit i records whether the field with id i+1 is set. Example: with only agedTel and
            // agedName set, bits 0 and 8 are on.
            BitSet optionals = new BitSet();
            if (struct.isSetAgedTel()) {
                optionals.set(0);
            }
            if (struct.isSetAgedSize()) {
                optionals.set(1);
            }
            if (struct.isSetAgedType()) {
                optionals.set(2);
            }
            if (struct.isSetAgedBeds()) {
                optionals.set(3);
            }
            if (struct.isSetAgedAddress()) {
                optionals.set(4);
            }
            if (struct.isSetAgedNature()) {
                optionals.set(5);
            }
            if (struct.isSetAgedid()) {
                optionals.set(6);
            }
            if (struct.isSetAgedArea()) {
                optionals.set(7);
            }
            if (struct.isSetAgedName()) {
                optionals.set(8);
            }
            // Writes exactly 9 presence bits; the reader must request the same count, so adding a
            // field means changing the count on both sides.
            oprot.writeBitSet(optionals, 9);
            // Values follow in the same order as the bits, with no tags, so this order must match
            // the reader exactly. With bits 0 and 8 set, exactly two strings follow, agedTel then
            // agedName.
            if (struct.isSetAgedTel()) {
                oprot.writeString(struct.agedTel);
            }
            if (struct.isSetAgedSize()) {
                oprot.writeString(struct.agedSize);
            }
            if (struct.isSetAgedType()) {
                oprot.writeString(struct.agedType);
            }
            if (struct.isSetAgedBeds()) {
                oprot.writeString(struct.agedBeds);
            }
            if (struct.isSetAgedAddress()) {
                oprot.writeString(struct.agedAddress);
            }
            if (struct.isSetAgedNature()) {
                oprot.writeString(struct.agedNature);
            }
            if (struct.isSetAgedid()) {
                oprot.writeString(struct.agedid);
            }
            if (struct.isSetAgedArea()) {
                oprot.writeString(struct.agedArea);
            }
            if (struct.isSetAgedName()) {
                oprot.writeString(struct.agedName);
            }
        }

        @Override
        public void read(org.apache.thrift.protocol.TProtocol prot, PensionInfoDto struct) throws org.apache.thrift.TException {
            // Like the writer, this requires a TTupleProtocol and throws ClassCastException
            // otherwise.
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Reads the 9-bit mask written above; any difference between peers in bit count or
            // order would misalign every value that follows.
            BitSet incoming = iprot.readBitSet(9);
            // Each set bit means one string follows in the stream. Fields whose bit is clear are
            // not touched, so values already in the struct remain.
            if (incoming.get(0)) {
                struct.agedTel = iprot.readString();
                struct.setAgedTelIsSet(true);
            }
            if (incoming.get(1)) {
                struct.agedSize = iprot.readString();
                struct.setAgedSizeIsSet(true);
            }
            if (incoming.get(2)) {
                struct.agedType = iprot.readString();
                struct.setAgedTypeIsSet(true);
            }
            if (incoming.get(3)) {
                struct.agedBeds = iprot.readString();
                struct.setAgedBedsIsSet(true);
            }
            if (incoming.get(4)) {
                struct.agedAddress = iprot.readString();
                struct.setAgedAddressIsSet(true);
            }
            if (incoming.get(5)) {
                struct.agedNature = iprot.readString();
                struct.setAgedNatureIsSet(true);
            }
            if (incoming.get(6)) {
                struct.agedid = iprot.readString();
                struct.setAgedidIsSet(true);
            }
            if (incoming.get(7)) {
                struct.agedArea = iprot.readString();
                struct.setAgedAreaIsSet(true);
            }
            // The last value; the tuple encoding has no STOP marker, so the struct ends as soon as
            // the final flagged string has been read.
            if (incoming.get(8)) {
                struct.agedName = iprot.readString();
                struct.setAgedNameIsSet(true);
            }
        }
    }

}
