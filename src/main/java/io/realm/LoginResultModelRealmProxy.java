/*
 * Maps LoginResultModel objects onto rows of the class_LoginResultModel table in a Realm database.
 * The table has eight nullable columns, seven strings and one double, and CustomerId is the
 * indexed primary key. The nested column-info type resolves each column index once, and the
 * proxy's getters and setters then use those indices on the row held in the shared ProxyState,
 * checking first that the owning Realm is still valid. Static helpers create or check the table
 * schema, build managed objects from a JSONObject or a JsonReader stream, copy or upsert unmanaged
 * objects keyed on CustomerId, and make detached copies. Equality and hashing go by Realm path,
 * table name and row index, not by field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import ca.lannotia.model.LoginResultModel;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginResultModelRealmProxy extends LoginResultModel implements RealmObjectProxy, LoginResultModelRealmProxyInterface {

    /**
     * Holds the column index of each of the eight fields, looked up by name in the given table.
     * Each lookup passes getValidColumnIndex the Realm path, the table, the class name and the
     * field name. The same indices are also recorded in a name-to-index map through setIndicesMap,
     * so a column can be found by field name as well as through the named fields.
     */
    static final class LoginResultModelColumnInfo extends ColumnInfo {

        /**
         * Each index is final and set once in the constructor. The accessors pass these numbers
         * straight to the row instead of looking columns up by name on every call.
         */
        public final long CustomerIdIndex;
        public final long MessageIndex;
        public final long FirstNameIndex;
        public final long LastNameIndex;
        public final long PhoneIndex;
        public final long PictureIndex;
        public final long EmailIdIndex;
        public final long WalletIndex;

        LoginResultModelColumnInfo(String path, Table table) {
            // The initial capacity matches the eight entries put below.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(8);
            this.CustomerIdIndex = getValidColumnIndex(path, table, "LoginResultModel", "CustomerId");
            indicesMap.put("CustomerId", this.CustomerIdIndex);

            this.MessageIndex = getValidColumnIndex(path, table, "LoginResultModel", "Message");
            indicesMap.put("Message", this.MessageIndex);

            this.FirstNameIndex = getValidColumnIndex(path, table, "LoginResultModel", "FirstName");
            indicesMap.put("FirstName", this.FirstNameIndex);

            this.LastNameIndex = getValidColumnIndex(path, table, "LoginResultModel", "LastName");
            indicesMap.put("LastName", this.LastNameIndex);

            this.PhoneIndex = getValidColumnIndex(path, table, "LoginResultModel", "Phone");
            indicesMap.put("Phone", this.PhoneIndex);

            this.PictureIndex = getValidColumnIndex(path, table, "LoginResultModel", "Picture");
            indicesMap.put("Picture", this.PictureIndex);

            this.EmailIdIndex = getValidColumnIndex(path, table, "LoginResultModel", "EmailId");
            indicesMap.put("EmailId", this.EmailIdIndex);

            this.WalletIndex = getValidColumnIndex(path, table, "LoginResultModel", "Wallet");
            indicesMap.put("Wallet", this.WalletIndex);

            // Runs after all eight puts, so the map handed over holds every field.
            setIndicesMap(indicesMap);
        }

    }
    /**
     * Cast from the ColumnInfo given to the constructor. It is shared by every getter and setter
     * of this proxy to find its column.
     */
    private final LoginResultModelColumnInfo columnInfo;
    /**
     * Carries the Realm and the row this proxy reads and writes. They are set through
     * setRealm$realm and setRow$realm, as createOrUpdateUsingJsonObject and copyOrUpdate do,
     * before the accessors are used.
     */
    private final ProxyState proxyState;
    /**
     * Field names in the same order in which initTable adds the columns. The list is wrapped
     * unmodifiable, so the list returned by getFieldNames cannot be changed by callers.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("CustomerId");
        fieldNames.add("Message");
        fieldNames.add("FirstName");
        fieldNames.add("LastName");
        fieldNames.add("Phone");
        fieldNames.add("Picture");
        fieldNames.add("EmailId");
        fieldNames.add("Wallet");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The argument must be a LoginResultModelColumnInfo, or the cast throws ClassCastException.
     * The Realm and row are attached to proxyState after construction, not here.
     */
    LoginResultModelRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (LoginResultModelColumnInfo) columnInfo;
        this.proxyState = new ProxyState<LoginResultModel>(LoginResultModel.class, this);
    }

    /**
     * Exposes the binding state, so the static helpers in this class can attach a Realm and a row
     * to a newly built proxy.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Each accessor first calls checkIfValid on the owning Realm, then uses the bound row at the
     * index held in columnInfo. Nothing is cached on the proxy, so every call reads the row again.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$CustomerId() {
        ((ProxyState) proxyState).getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.CustomerIdIndex);
    }

    /**
     * A null value is written with setNull instead of setString. The column is created nullable by
     * initTable, and validateTable insists that it stays nullable.
     */
    @Override
    @SuppressWarnings("cast")
    public void realmSet$CustomerId(String value) {
        ((ProxyState) proxyState).getRealm$realm().checkIfValid();

        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.CustomerIdIndex);
            return;
        }

        proxyState.getRow$realm().setString(columnInfo.CustomerIdIndex, value);
    }

    /**
     * Same read path as CustomerId, using MessageIndex.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$Message() {
        ((ProxyState) proxyState).getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.MessageIndex);
    }

    /**
     * Null clears the column through setNull. Any other string replaces the stored value.
     */
    @Override
    @SuppressWarnings("cast")
    public void realmSet$Message(String value) {
        ((ProxyState) proxyState).getRealm$realm().checkIfValid();

        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.MessageIndex);
            return;
        }

        proxyState.getRow$realm().setString(columnInfo.MessageIndex, value);
    }

    /**
     * Reads FirstNameIndex on the bound row after the validity check.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$FirstName() {
        ((ProxyState) proxyState).getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.FirstNameIndex);
    }

    /**
     * Writes null or the given string at FirstNameIndex.
     */
    @Override
    @SuppressWarnings("cast")
    public void realmSet$FirstName(String value) {
        ((ProxyState) proxyState).getRealm$realm().checkIfValid();

        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.FirstNameIndex);
            return;
        }

        proxyState.getRow$realm().setString(columnInfo.FirstNameIndex, value);
    }

    /**
     * Reads LastNameIndex on the bound row after the validity check.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$LastName() {
        ((ProxyState) proxyState).getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.LastNameIndex);
    }

    /**
     * Writes null or the given string at LastNameIndex.
     */
    @Override
    @SuppressWarnings("cast")
    public void realmSet$LastName(String value) {
        ((ProxyState) proxyState).getRealm$realm().checkIfValid();

        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.LastNameIndex);
            return;
        }

        proxyState.getRow$realm().setString(columnInfo.LastNameIndex, value);
    }

    /**
     * Reads PhoneIndex on the bound row. The column is a STRING, so the value comes back exactly
     * as it was stored.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$Phone() {
        ((ProxyState) proxyState).getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.PhoneIndex);
    }

    /**
     * Writes null or the given string at PhoneIndex.
     */
    @Override
    @SuppressWarnings("cast")
    public void realmSet$Phone(String value) {
        ((ProxyState) proxyState).getRealm$realm().checkIfValid();

        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.PhoneIndex);
            return;
        }

        proxyState.getRow$realm().setString(columnInfo.PhoneIndex, value);
    }

    /**
     * Reads PictureIndex on the bound row after the validity check.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$Picture() {
        ((ProxyState) proxyState).getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.PictureIndex);
    }

    /**
     * Writes null or the given string at PictureIndex.
     */
    @Override
    @SuppressWarnings("cast")
    public void realmSet$Picture(String value) {
        ((ProxyState) proxyState).getRealm$realm().checkIfValid();

        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.PictureIndex);
            return;
        }

        proxyState.getRow$realm().setString(columnInfo.PictureIndex, value);
    }

    /**
     * Reads EmailIdIndex on the bound row after the validity check.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$EmailId() {
        ((ProxyState) proxyState).getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.EmailIdIndex);
    }

    /**
     * Writes null or the given string at EmailIdIndex.
     */
    @Override
    @SuppressWarnings("cast")
    public void realmSet$EmailId(String value) {
        ((ProxyState) proxyState).getRealm$realm().checkIfValid();

        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.EmailIdIndex);
            return;
        }

        proxyState.getRow$realm().setString(columnInfo.EmailIdIndex, value);
    }

    /**
     * Unlike the string getters, this one checks isNull first. A null column is therefore returned
     * as null instead of being read through getDouble, whose result is boxed into a Double.
     */
    @Override
    @SuppressWarnings("cast")
    public Double realmGet$Wallet() {
        ((ProxyState) proxyState).getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.WalletIndex)) {
            return null;
        }
        return (java.lang.Double) proxyState.getRow$realm().getDouble(columnInfo.WalletIndex);
    }

    /**
     * Null goes through setNull. Any other value is unboxed and passed to setDouble.
     */
    @Override
    @SuppressWarnings("cast")
    public void realmSet$Wallet(Double value) {
        ((ProxyState) proxyState).getRealm$realm().checkIfValid();

        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.WalletIndex);
            return;
        }

        proxyState.getRow$realm().setDouble(columnInfo.WalletIndex, (Double) value);
    }

    /**
     * Creates the table only when it is absent: it adds the eight nullable columns in FIELD_NAMES
     * order, puts a search index on CustomerId and makes it the primary key. An existing table is
     * returned as it is, without checking its columns; validateTable does those checks.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_LoginResultModel")) {
            Table table = transaction.getTable("class_LoginResultModel");
            table.addColumn(RealmFieldType.STRING, "CustomerId", true);
            table.addColumn(RealmFieldType.STRING, "Message", true);
            table.addColumn(RealmFieldType.STRING, "FirstName", true);
            table.addColumn(RealmFieldType.STRING, "LastName", true);
            table.addColumn(RealmFieldType.STRING, "Phone", true);
            table.addColumn(RealmFieldType.STRING, "Picture", true);
            table.addColumn(RealmFieldType.STRING, "EmailId", true);
            table.addColumn(RealmFieldType.DOUBLE, "Wallet", true);
            // Both the search index and the primary-key setting are required, because
            // validateTable rejects a CustomerId column that lacks either one.
            table.addSearchIndex(table.getColumnIndex("CustomerId"));
            table.setPrimaryKey("CustomerId");
            return table;
        }
        return transaction.getTable("class_LoginResultModel");
    }

    /**
     * Checks an existing table against this model and returns the resolved column indices. It
     * throws RealmMigrationNeededException, carrying the Realm path, at the first mismatch: a
     * wrong column count, a missing field, a wrong type, or a column that is not nullable. For
     * CustomerId it also throws when the primary key or the search index is missing. A missing
     * table throws too.
     */
    public static LoginResultModelColumnInfo validateTable(ImplicitTransaction transaction) {
        if (transaction.hasTable("class_LoginResultModel")) {
            Table table = transaction.getTable("class_LoginResultModel");
            final long columnCount = table.getColumnCount();
            // Exactly eight columns are required, so an extra column fails here even when all
            // expected fields are present. For example, a table with nine columns throws with the
            // message "expected 8 but was 9".
            if (columnCount != 8) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 8 but was " + columnCount);
            }
            Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
            // Maps each column name to its type, so each field can be checked by name below
            // whatever its position in the table.
            for (long i = 0; i < 8; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

            // Built before the per-field checks, because the nullability checks use the indices it
            // resolves.
            final LoginResultModelColumnInfo columnInfo = new LoginResultModelColumnInfo(transaction.getPath(), table);

            if (!columnTypes.containsKey("CustomerId")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'CustomerId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("CustomerId") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'CustomerId' in existing Realm file.");
            }
            // CustomerId must stay nullable. initTable creates it that way, and the JSON and copy
            // paths can store a null key.
            if (!table.isColumnNullable(columnInfo.CustomerIdIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "@PrimaryKey field 'CustomerId' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
            }
            // getPrimaryKey returns a column index, which is compared here with the index of the
            // CustomerId column.
            if (table.getPrimaryKey() != table.getColumnIndex("CustomerId")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'CustomerId' in existing Realm file. Add @PrimaryKey.");
            }
            if (!table.hasSearchIndex(table.getColumnIndex("CustomerId"))) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'CustomerId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
            }
            // The same three checks follow for each remaining field: present, of the expected
            // type, and nullable.
            if (!columnTypes.containsKey("Message")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'Message' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("Message") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'Message' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.MessageIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'Message' is required. Either set @Required to field 'Message' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("FirstName")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'FirstName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("FirstName") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'FirstName' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.FirstNameIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'FirstName' is required. Either set @Required to field 'FirstName' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("LastName")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'LastName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("LastName") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'LastName' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.LastNameIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'LastName' is required. Either set @Required to field 'LastName' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("Phone")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'Phone' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("Phone") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'Phone' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.PhoneIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'Phone' is required. Either set @Required to field 'Phone' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("Picture")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'Picture' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("Picture") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'Picture' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.PictureIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'Picture' is required. Either set @Required to field 'Picture' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("EmailId")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'EmailId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("EmailId") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'EmailId' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.EmailIdIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'EmailId' is required. Either set @Required to field 'EmailId' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("Wallet")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'Wallet' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            // Wallet is the only field that must be DOUBLE rather than STRING.
            if (columnTypes.get("Wallet") != RealmFieldType.DOUBLE) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Double' for field 'Wallet' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.WalletIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'Wallet' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'Wallet' or migrate using RealmObjectSchema.setNullable().");
            }
            // Returned only after every field has passed, so callers get indices known to match
            // the model.
            return columnInfo;
        } else {
            // Reached when the Realm has no class_LoginResultModel table at all.
            throw new RealmMigrationNeededException(transaction.getPath(), "The LoginResultModel class is missing from the schema for this Realm.");
        }
    }

    /**
     * The same table name that initTable and validateTable use.
     */
    public static String getTableName() {
        return "class_LoginResultModel";
    }

    /**
     * Returns the shared unmodifiable list, not a copy.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * When update is true, first looks for an existing row whose CustomerId matches the JSON value
     * and binds a new proxy to that row. If no row is found, or update is false, a new object is
     * created, keyed on the JSON CustomerId when the key is present. Then each key present in the
     * JSON is written. A key that is absent leaves its column unchanged, while an explicit null
     * clears it.
     */
    @SuppressWarnings("cast")
    public static LoginResultModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        LoginResultModel obj = null;
        if (update) {
            Table table = realm.getTable(LoginResultModel.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex;
            // JSONObject.isNull is true both for an explicit null and for a missing key. A JSON
            // object without CustomerId therefore looks up the row whose key is null.
            if (json.isNull("CustomerId")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("CustomerId"));
            }
            // -1 means no match. obj then stays null and the create branch below runs.
            if (rowIndex != -1L) {
                obj = new io.realm.LoginResultModelRealmProxy(realm.schema.getColumnInfo(LoginResultModel.class));
                ((RealmObjectProxy) obj).realmGet$proxyState().setRealm$realm(realm);
                ((RealmObjectProxy) obj).realmGet$proxyState().setRow$realm(table.getUncheckedRow(rowIndex));
            }
        }
        if (obj == null) {
            // For example, {"CustomerId":"42"} with update false creates an object keyed "42".
            // With no CustomerId key at all, the createObject overload without a key is used.
            if (json.has("CustomerId")) {
                if (json.isNull("CustomerId")) {
                    obj = (io.realm.LoginResultModelRealmProxy) realm.createObject(LoginResultModel.class, null);
                } else {
                    obj = (io.realm.LoginResultModelRealmProxy) realm.createObject(LoginResultModel.class, json.getString("CustomerId"));
                }
            } else {
                obj = (io.realm.LoginResultModelRealmProxy) realm.createObject(LoginResultModel.class);
            }
        }
        // CustomerId is written again even on an object just created with that key. On a found row
        // it writes the same value back.
        if (json.has("CustomerId")) {
            if (json.isNull("CustomerId")) {
                ((LoginResultModelRealmProxyInterface) obj).realmSet$CustomerId(null);
            } else {
                ((LoginResultModelRealmProxyInterface) obj).realmSet$CustomerId((String) json.getString("CustomerId"));
            }
        }
        // Message, FirstName, LastName, Phone, Picture and EmailId each follow the same rule:
        // write only when the key exists, writing null for an explicit null.
        if (json.has("Message")) {
            if (json.isNull("Message")) {
                ((LoginResultModelRealmProxyInterface) obj).realmSet$Message(null);
            } else {
                ((LoginResultModelRealmProxyInterface) obj).realmSet$Message((String) json.getString("Message"));
            }
        }
        if (json.has("FirstName")) {
            if (json.isNull("FirstName")) {
                ((LoginResultModelRealmProxyInterface) obj).realmSet$FirstName(null);
            } else {
                ((LoginResultModelRealmProxyInterface) obj).realmSet$FirstName((String) json.getString("FirstName"));
            }
        }
        if (json.has("LastName")) {
            if (json.isNull("LastName")) {
                ((LoginResultModelRealmProxyInterface) obj).realmSet$LastName(null);
            } else {
                ((LoginResultModelRealmProxyInterface) obj).realmSet$LastName((String) json.getString("LastName"));
            }
        }
        if (json.has("Phone")) {
            if (json.isNull("Phone")) {
                ((LoginResultModelRealmProxyInterface) obj).realmSet$Phone(null);
            } else {
                ((LoginResultModelRealmProxyInterface) obj).realmSet$Phone((String) json.getString("Phone"));
            }
        }
        if (json.has("Picture")) {
            if (json.isNull("Picture")) {
                ((LoginResultModelRealmProxyInterface) obj).realmSet$Picture(null);
            } else {
                ((LoginResultModelRealmProxyInterface) obj).realmSet$Picture((String) json.getString("Picture"));
            }
        }
        if (json.has("EmailId")) {
            if (json.isNull("EmailId")) {
                ((LoginResultModelRealmProxyInterface) obj).realmSet$EmailId(null);
            } else {
                ((LoginResultModelRealmProxyInterface) obj).realmSet$EmailId((String) json.getString("EmailId"));
            }
        }
        // Wallet is read with getDouble, which also parses a numeric string, so "12.5" becomes
        // 12.5. A value that cannot be read as a number throws JSONException.
        if (json.has("Wallet")) {
            if (json.isNull("Wallet")) {
                ((LoginResultModelRealmProxyInterface) obj).realmSet$Wallet(null);
            } else {
                ((LoginResultModelRealmProxyInterface) obj).realmSet$Wallet((double) json.getDouble("Wallet"));
            }
        }
        // The returned object is managed by realm and bound to either the found row or the new
        // one.
        return obj;
    }

    /**
     * Creates a new object first, with no key argument, and never looks up an existing row. It
     * then walks the JSON object name by name, writing each known key as it is met. Keys may
     * arrive in any order, and a repeated key overwrites the earlier value.
     */
    @SuppressWarnings("cast")
    public static LoginResultModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        LoginResultModel obj = realm.createObject(LoginResultModel.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("CustomerId")) {
                // peek does not consume the token, so a null must be skipped explicitly before the
                // field is set to null. Otherwise the reader would stay on that token and the next
                // nextName would fail.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((LoginResultModelRealmProxyInterface) obj).realmSet$CustomerId(null);
                } else {
                    ((LoginResultModelRealmProxyInterface) obj).realmSet$CustomerId((String) reader.nextString());
                }
            } else if (name.equals("Message")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((LoginResultModelRealmProxyInterface) obj).realmSet$Message(null);
                } else {
                    ((LoginResultModelRealmProxyInterface) obj).realmSet$Message((String) reader.nextString());
                }
            } else if (name.equals("FirstName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((LoginResultModelRealmProxyInterface) obj).realmSet$FirstName(null);
                } else {
                    ((LoginResultModelRealmProxyInterface) obj).realmSet$FirstName((String) reader.nextString());
                }
            } else if (name.equals("LastName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((LoginResultModelRealmProxyInterface) obj).realmSet$LastName(null);
                } else {
                    ((LoginResultModelRealmProxyInterface) obj).realmSet$LastName((String) reader.nextString());
                }
            } else if (name.equals("Phone")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((LoginResultModelRealmProxyInterface) obj).realmSet$Phone(null);
                } else {
                    ((LoginResultModelRealmProxyInterface) obj).realmSet$Phone((String) reader.nextString());
                }
            } else if (name.equals("Picture")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((LoginResultModelRealmProxyInterface) obj).realmSet$Picture(null);
                } else {
                    ((LoginResultModelRealmProxyInterface) obj).realmSet$Picture((String) reader.nextString());
                }
            } else if (name.equals("EmailId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((LoginResultModelRealmProxyInterface) obj).realmSet$EmailId(null);
                } else {
                    ((LoginResultModelRealmProxyInterface) obj).realmSet$EmailId((String) reader.nextString());
                }
            } else if (name.equals("Wallet")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((LoginResultModelRealmProxyInterface) obj).realmSet$Wallet(null);
                } else {
                    ((LoginResultModelRealmProxyInterface) obj).realmSet$Wallet((double) reader.nextDouble());
                }
            } else {
                // Unknown names have their whole value skipped, including nested objects or
                // arrays, so the reader stays aligned on the next name.
                reader.skipValue();
            }
        }
        // Consumes the closing brace. This works only because the loop consumed every value inside
        // the object.
        reader.endObject();
        return obj;
    }

    /**
     * Rejects objects managed by a Realm on another thread, and returns objects already managed by
     * a Realm with the same path unchanged. Otherwise it updates the row with the matching
     * CustomerId, when update is true and such a row exists, or inserts a fresh copy. In both
     * cases the cache maps the source object to its managed counterpart.
     */
    public static LoginResultModel copyOrUpdate(Realm realm, LoginResultModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // The thread check applies only to proxies bound to a Realm. Plain unmanaged
        // LoginResultModel instances pass both checks and go on to be copied.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // The same path means the same Realm file, so no copy is made and the input is returned as
        // it is.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        LoginResultModel result = null;
        // canUpdate drops to false when no row matches, which turns the upsert into an insert.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(LoginResultModel.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex;
            // A null CustomerId on the source is matched against a row whose key is null.
            String value = ((LoginResultModelRealmProxyInterface) object).realmGet$CustomerId();
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            if (rowIndex != -1L) {
                result = new io.realm.LoginResultModelRealmProxy(realm.schema.getColumnInfo(LoginResultModel.class));
                ((RealmObjectProxy) result).realmGet$proxyState().setRealm$realm(realm);
                ((RealmObjectProxy) result).realmGet$proxyState().setRow$realm(table.getUncheckedRow(rowIndex));
                // Cached before update runs, so the source already maps to the existing row.
                cache.put(object, (RealmObjectProxy) result);
            } else {
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, result, object, cache);
        } else {
            // Reached both for update false and for an update with no matching row. The update
            // flag is passed on unchanged.
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a row keyed on the source CustomerId, records the mapping in the cache, then copies
     * all eight fields through the accessors. The cache entry is put before the fields are copied.
     */
    public static LoginResultModel copy(Realm realm, LoginResultModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        LoginResultModel realmObject = realm.createObject(LoginResultModel.class, ((LoginResultModelRealmProxyInterface)newObject).realmGet$CustomerId());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((LoginResultModelRealmProxyInterface) realmObject).realmSet$CustomerId(((LoginResultModelRealmProxyInterface) newObject).realmGet$CustomerId());
        ((LoginResultModelRealmProxyInterface) realmObject).realmSet$Message(((LoginResultModelRealmProxyInterface) newObject).realmGet$Message());
        ((LoginResultModelRealmProxyInterface) realmObject).realmSet$FirstName(((LoginResultModelRealmProxyInterface) newObject).realmGet$FirstName());
        ((LoginResultModelRealmProxyInterface) realmObject).realmSet$LastName(((LoginResultModelRealmProxyInterface) newObject).realmGet$LastName());
        ((LoginResultModelRealmProxyInterface) realmObject).realmSet$Phone(((LoginResultModelRealmProxyInterface) newObject).realmGet$Phone());
        ((LoginResultModelRealmProxyInterface) realmObject).realmSet$Picture(((LoginResultModelRealmProxyInterface) newObject).realmGet$Picture());
        ((LoginResultModelRealmProxyInterface) realmObject).realmSet$EmailId(((LoginResultModelRealmProxyInterface) newObject).realmGet$EmailId());
        ((LoginResultModelRealmProxyInterface) realmObject).realmSet$Wallet(((LoginResultModelRealmProxyInterface) newObject).realmGet$Wallet());
        // The result is the managed object, not newObject, which stays unmanaged.
        return realmObject;
    }

    /**
     * Builds an unmanaged LoginResultModel holding the current values of the managed one. It
     * returns null when realmObject is null or currentDepth exceeds maxDepth. The cache keeps one
     * unmanaged copy per source, tagged with the smallest depth at which it was reached.
     */
    public static LoginResultModel createDetachedCopy(LoginResultModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        LoginResultModel unmanagedObject;
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Example: a copy first made at depth 2 and now reached at depth 3 gives 3 >= 2,
                // so the cached copy is returned without refilling.
                return (LoginResultModel)cachedObject.object;
            } else {
                // Reached at a lower depth than before, for example 1 after 2. The same instance
                // is refilled and its minDepth lowered to 1.
                unmanagedObject = (LoginResultModel)cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            // Built with the plain constructor, so the result is not bound to any Realm.
            unmanagedObject = new LoginResultModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((LoginResultModelRealmProxyInterface) unmanagedObject).realmSet$CustomerId(((LoginResultModelRealmProxyInterface) realmObject).realmGet$CustomerId());
        ((LoginResultModelRealmProxyInterface) unmanagedObject).realmSet$Message(((LoginResultModelRealmProxyInterface) realmObject).realmGet$Message());
        ((LoginResultModelRealmProxyInterface) unmanagedObject).realmSet$FirstName(((LoginResultModelRealmProxyInterface) realmObject).realmGet$FirstName());
        ((LoginResultModelRealmProxyInterface) unmanagedObject).realmSet$LastName(((LoginResultModelRealmProxyInterface) realmObject).realmGet$LastName());
        ((LoginResultModelRealmProxyInterface) unmanagedObject).realmSet$Phone(((LoginResultModelRealmProxyInterface) realmObject).realmGet$Phone());
        ((LoginResultModelRealmProxyInterface) unmanagedObject).realmSet$Picture(((LoginResultModelRealmProxyInterface) realmObject).realmGet$Picture());
        ((LoginResultModelRealmProxyInterface) unmanagedObject).realmSet$EmailId(((LoginResultModelRealmProxyInterface) realmObject).realmGet$EmailId());
        ((LoginResultModelRealmProxyInterface) unmanagedObject).realmSet$Wallet(((LoginResultModelRealmProxyInterface) realmObject).realmGet$Wallet());
        // All eight fields are strings or a double, so there are no linked objects to follow to a
        // greater depth.
        return unmanagedObject;
    }

    /**
     * Copies seven fields from newObject onto the already managed realmObject. CustomerId is not
     * written, because realmObject was found by that key and already holds it. The realm and cache
     * parameters are not read here.
     */
    static LoginResultModel update(Realm realm, LoginResultModel realmObject, LoginResultModel newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((LoginResultModelRealmProxyInterface) realmObject).realmSet$Message(((LoginResultModelRealmProxyInterface) newObject).realmGet$Message());
        ((LoginResultModelRealmProxyInterface) realmObject).realmSet$FirstName(((LoginResultModelRealmProxyInterface) newObject).realmGet$FirstName());
        ((LoginResultModelRealmProxyInterface) realmObject).realmSet$LastName(((LoginResultModelRealmProxyInterface) newObject).realmGet$LastName());
        ((LoginResultModelRealmProxyInterface) realmObject).realmSet$Phone(((LoginResultModelRealmProxyInterface) newObject).realmGet$Phone());
        ((LoginResultModelRealmProxyInterface) realmObject).realmSet$Picture(((LoginResultModelRealmProxyInterface) newObject).realmGet$Picture());
        ((LoginResultModelRealmProxyInterface) realmObject).realmSet$EmailId(((LoginResultModelRealmProxyInterface) newObject).realmGet$EmailId());
        ((LoginResultModelRealmProxyInterface) realmObject).realmSet$Wallet(((LoginResultModelRealmProxyInterface) newObject).realmGet$Wallet());
        // Returns the existing managed object, now holding the new values.
        return realmObject;
    }

    /**
     * Returns "Invalid object" when RealmObject.isValid is false, so the accessors, which call
     * checkIfValid, are not reached.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // The output looks like LoginResultModel =
        // [{CustomerId:42},{Message:null},…,{Wallet:12.5}], with the literal text null for null
        // fields.
        StringBuilder stringBuilder = new StringBuilder("LoginResultModel = [");
        stringBuilder.append("{CustomerId:");
        // Each getter is called twice here, once for the null test and once for the value, so the
        // row is read twice per field.
        stringBuilder.append(realmGet$CustomerId() != null ? realmGet$CustomerId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Message:");
        stringBuilder.append(realmGet$Message() != null ? realmGet$Message() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{FirstName:");
        stringBuilder.append(realmGet$FirstName() != null ? realmGet$FirstName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{LastName:");
        stringBuilder.append(realmGet$LastName() != null ? realmGet$LastName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Phone:");
        stringBuilder.append(realmGet$Phone() != null ? realmGet$Phone() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Picture:");
        stringBuilder.append(realmGet$Picture() != null ? realmGet$Picture() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{EmailId:");
        stringBuilder.append(realmGet$EmailId() != null ? realmGet$EmailId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Wallet:");
        stringBuilder.append(realmGet$Wallet() != null ? realmGet$Wallet() : "null");
        stringBuilder.append("}");
        // Closes the bracket opened in the StringBuilder's initial text.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes the same three values that equals compares: Realm path, table name and row index. Two
     * proxies on the same row therefore hash alike even if they are separate instances.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Starts from 17 and multiplies by 31 at each step, so the order of the three parts
        // affects the result.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // XOR of the upper and lower 32 bits folds the long row index into an int. For example,
        // index 5 contributes 5, and index 2^32 contributes 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row index in tables of the same name, in
     * Realms with the same path, whatever their field values. The getClass test means a plain
     * LoginResultModel never equals a proxy.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LoginResultModelRealmProxy aLoginResultModel = (LoginResultModelRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aLoginResultModel.proxyState.getRealm$realm().getPath();
        // A null-tolerant comparison: two null paths count as equal, but a null and a non-null
        // path do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aLoginResultModel.proxyState.getRow$realm().getTable().getName();
        // Table names are compared the same null-tolerant way as the paths.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row indices are compared last, as raw longs.
        if (proxyState.getRow$realm().getIndex() != aLoginResultModel.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
