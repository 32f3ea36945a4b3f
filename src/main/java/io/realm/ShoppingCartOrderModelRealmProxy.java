/*
 * Backs ShoppingCartOrderModel objects with rows of the Realm table class_ShoppingCartOrderModel.
 * Each accessor reads or writes one column of the row held in proxyState, using column indices
 * that ShoppingCartOrderModelColumnInfo resolves by name. The static methods create the table and
 * its OrderList link to class_ShoppingCartDetailModel, check an existing file against the ten
 * expected columns, and build rows from a JSONObject or a streaming JsonReader. They also copy or
 * update an unmanaged object into a Realm, matched by orderId, and make unmanaged detached copies.
 * A proxy needs its Realm and row set on proxyState before any accessor runs, and each OrderList
 * element is handled by ShoppingCartDetailModelRealmProxy.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import ca.lannotia.model.ShoppingCartDetailModel;
import ca.lannotia.model.ShoppingCartOrderModel;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.LinkView;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed form of ShoppingCartOrderModel. Apart from a cached OrderList wrapper, instances keep no
 * field values of their own. Every realmGet$ and realmSet$ call goes to the bound row, so values
 * live in the Realm file and any proxy bound to the same row sees the same data.
 */
public class ShoppingCartOrderModelRealmProxy extends ShoppingCartOrderModel
    implements RealmObjectProxy, ShoppingCartOrderModelRealmProxyInterface {

    /**
     * Maps each of the ten field names to its column index in this Realm's table. The indices are
     * resolved once, when the table is validated, and are then shared by every proxy built with
     * this instance, so accessors index columns by number instead of looking them up by name on
     * each call.
     */
    static final class ShoppingCartOrderModelColumnInfo extends ColumnInfo {
        public final long orderIdIndex;
        public final long ProductIdIndex;
        public final long JsonIndex;
        public final long MerchantIdIndex;
        public final long OrderNameIndex;
        public final long priceIndex;
        public final long HappyHourPriceIndex;
        public final long EditableIndex;
        public final long QuantityIndex;
        public final long OrderListIndex;

        ShoppingCartOrderModelColumnInfo(String path, Table table) {
            // The capacity of 10 matches the ten entries put below. The same name-to-index pairs
            // are later handed to setIndicesMap, so the base class can answer lookups by field
            // name.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(10);
            // Each index is found by its column name rather than assumed from position, so the
            // column order in an existing file may differ from the order in which initTable adds
            // the columns.
            this.orderIdIndex = getValidColumnIndex(path, table, "ShoppingCartOrderModel", "orderId");
            indicesMap.put("orderId", this.orderIdIndex);
            this.ProductIdIndex = getValidColumnIndex(path, table, "ShoppingCartOrderModel", "ProductId");
            indicesMap.put("ProductId", this.ProductIdIndex);
            this.JsonIndex = getValidColumnIndex(path, table, "ShoppingCartOrderModel", "Json");
            indicesMap.put("Json", this.JsonIndex);
            this.MerchantIdIndex = getValidColumnIndex(path, table, "ShoppingCartOrderModel", "MerchantId");
            indicesMap.put("MerchantId", this.MerchantIdIndex);
            this.OrderNameIndex = getValidColumnIndex(path, table, "ShoppingCartOrderModel", "OrderName");
            indicesMap.put("OrderName", this.OrderNameIndex);
            this.priceIndex = getValidColumnIndex(path, table, "ShoppingCartOrderModel", "price");
            indicesMap.put("price", this.priceIndex);
            this.HappyHourPriceIndex = getValidColumnIndex(path, table, "ShoppingCartOrderModel", "HappyHourPrice");
            indicesMap.put("HappyHourPrice", this.HappyHourPriceIndex);
            this.EditableIndex = getValidColumnIndex(path, table, "ShoppingCartOrderModel", "Editable");
            indicesMap.put("Editable", this.EditableIndex);
            this.QuantityIndex = getValidColumnIndex(path, table, "ShoppingCartOrderModel", "Quantity");
            indicesMap.put("Quantity", this.QuantityIndex);
            this.OrderListIndex = getValidColumnIndex(path, table, "ShoppingCartOrderModel", "OrderList");
            indicesMap.put("OrderList", this.OrderListIndex);

            // Registers the map with the ColumnInfo base only after all ten entries are present.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * The shared column layout. It is cast from the ColumnInfo passed to the constructor, so info
     * for another class fails with ClassCastException when the proxy is built, not later in an
     * accessor.
     */
    private final ShoppingCartOrderModelColumnInfo columnInfo;
    /**
     * Holds the Realm and row this proxy is bound to. Both are set after construction, as in
     * createOrUpdateUsingJsonObject and copyOrUpdate, and every accessor and the equals and
     * hashCode methods read them.
     */
    private final ProxyState proxyState;
    /**
     * A lazily built wrapper over the row's OrderList link list, kept so that repeated
     * realmGet$OrderList calls return the same RealmList object. realmSet$OrderList edits the link
     * list directly and does not reset this cache.
     */
    private RealmList<ShoppingCartDetailModel> OrderListRealmList;
    /**
     * The field names in the same order as the columns, wrapped as unmodifiable so that callers of
     * getFieldNames share one list they cannot alter.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("orderId");
        fieldNames.add("ProductId");
        fieldNames.add("Json");
        fieldNames.add("MerchantId");
        fieldNames.add("OrderName");
        fieldNames.add("price");
        fieldNames.add("HappyHourPrice");
        fieldNames.add("Editable");
        fieldNames.add("Quantity");
        fieldNames.add("OrderList");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Package-private. The proxy starts unbound and is usable only after its ProxyState receives a
     * Realm and a row.
     */
    ShoppingCartOrderModelRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (ShoppingCartOrderModelColumnInfo) columnInfo;
        this.proxyState = new ProxyState<ShoppingCartOrderModel>(ShoppingCartOrderModel.class, this);
    }

    /**
     * The column stores a long, and the cast to int keeps only its low 32 bits. For example, a
     * stored 4294967297 would read back as 1. Values written through realmSet$orderId always fit,
     * because they start as int.
     */
    @SuppressWarnings("cast")
    public int realmGet$orderId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.orderIdIndex);
    }

    /**
     * Widens the int to long for the integer column. initTable makes this column the table's
     * primary key.
     */
    public void realmSet$orderId(int value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.orderIdIndex, (long) value);
    }

    
    /**
     * Boxed getter for a nullable column: a null cell returns null instead of a number, and any
     * other value is read as a long and boxed.
     */
    public Long realmGet$ProductId() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.ProductIdIndex)) {
            return null;
        }
        return (long) proxyState.getRow$realm().getLong(columnInfo.ProductIdIndex);
    }

    /**
     * A null argument becomes a null cell through setNull. Any other value is unboxed and stored
     * as a long, so null and 0 stay distinct in the file.
     */
    public void realmSet$ProductId(Long value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ProductIdIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.ProductIdIndex, (long) value);
    }

    
    /**
     * There is no isNull check here, unlike the numeric getters. The value from getString is
     * returned as is.
     */
    public String realmGet$Json() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.JsonIndex);
    }

    /**
     * Null is stored with setNull rather than passed to setString.
     */
    public void realmSet$Json(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.JsonIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.JsonIndex, value);
    }

    
    /**
     * Uses the same null handling as realmGet$ProductId, applied to the MerchantId column.
     */
    public Long realmGet$MerchantId() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.MerchantIdIndex)) {
            return null;
        }
        return (long) proxyState.getRow$realm().getLong(columnInfo.MerchantIdIndex);
    }

    /**
     * The MerchantId counterpart of realmSet$ProductId: null clears the cell, and any other value
     * is stored as a long.
     */
    public void realmSet$MerchantId(Long value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.MerchantIdIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.MerchantIdIndex, (long) value);
    }

    
    /**
     * Like realmGet$Json, this returns the string cell without a separate null check.
     */
    public String realmGet$OrderName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.OrderNameIndex);
    }

    /**
     * Null goes through setNull; any other string is written with setString.
     */
    public void realmSet$OrderName(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.OrderNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.OrderNameIndex, value);
    }

    
    /**
     * Reads a nullable double: a null cell gives null, and anything else is read with getDouble
     * and boxed. null and 0.0 therefore stay distinct.
     */
    public Double realmGet$price() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.priceIndex)) {
            return null;
        }
        return (double) proxyState.getRow$realm().getDouble(columnInfo.priceIndex);
    }

    /**
     * Null clears the cell; any other value is unboxed into the double column.
     */
    public void realmSet$price(Double value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.priceIndex);
            return;
        }
        proxyState.getRow$realm().setDouble(columnInfo.priceIndex, (double) value);
    }

    
    /**
     * Uses the same null-then-double pattern as realmGet$price, applied to the HappyHourPrice
     * column.
     */
    public Double realmGet$HappyHourPrice() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.HappyHourPriceIndex)) {
            return null;
        }
        return (double) proxyState.getRow$realm().getDouble(columnInfo.HappyHourPriceIndex);
    }

    /**
     * The HappyHourPrice counterpart of realmSet$price.
     */
    public void realmSet$HappyHourPrice(Double value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.HappyHourPriceIndex);
            return;
        }
        proxyState.getRow$realm().setDouble(columnInfo.HappyHourPriceIndex, (double) value);
    }

    /**
     * A primitive boolean backed by a column that initTable creates as non-nullable, so there is
     * no null check. validateTable rejects files in which this column allows null.
     */
    public boolean realmGet$Editable() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.EditableIndex);
    }

    /**
     * Writes the primitive directly. There is no null case, because the parameter type cannot be
     * null.
     */
    public void realmSet$Editable(boolean value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.EditableIndex, value);
    }

    /**
     * The same int narrowing as realmGet$orderId applies to Quantity.
     */
    public int realmGet$Quantity() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.QuantityIndex);
    }

    /**
     * Widens the int to long for storage, matching the integer column type.
     */
    public void realmSet$Quantity(int value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.QuantityIndex, (long) value);
    }

    
    /**
     * The first call wraps the row's link list in a RealmList bound to this Realm and caches it.
     * Later calls return that same wrapper, so a reference obtained earlier and one obtained later
     * are the same object.
     */
    public RealmList<ShoppingCartDetailModel> realmGet$OrderList() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (OrderListRealmList != null) {
            return OrderListRealmList;
        } else {
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.OrderListIndex);
            OrderListRealmList = new RealmList<ShoppingCartDetailModel>(ShoppingCartDetailModel.class, linkView, proxyState.getRealm$realm());
            return OrderListRealmList;
        }
    }

    /**
     * Replaces the list contents. The links are cleared first, so passing null leaves an empty
     * list rather than a null one. Each element must be a valid managed object of this same Realm
     * instance and is linked by its row index, in iteration order. If an element fails a check,
     * the clear and any links already added are not undone by this method.
     */
    public void realmSet$OrderList(RealmList<ShoppingCartDetailModel> value) {
        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.OrderListIndex);
        links.clear();
        if (value == null) {
            return;
        }
        // The Realms are compared by reference, not by path. An object from another Realm
        // instance, even one opened on the same file, is therefore rejected.
        for (RealmModel linkedObject : value) {
            if (!(RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.add(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Creates the table with all ten columns when it is absent; otherwise it returns the existing
     * table without inspecting it, because checking is validateTable's job. orderId, Editable and
     * Quantity are created non-nullable, and the other scalar columns accept null.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_ShoppingCartOrderModel")) {
            Table table = transaction.getTable("class_ShoppingCartOrderModel");
            table.addColumn(RealmFieldType.INTEGER, "orderId", false);
            table.addColumn(RealmFieldType.INTEGER, "ProductId", true);
            table.addColumn(RealmFieldType.STRING, "Json", true);
            table.addColumn(RealmFieldType.INTEGER, "MerchantId", true);
            table.addColumn(RealmFieldType.STRING, "OrderName", true);
            table.addColumn(RealmFieldType.DOUBLE, "price", true);
            table.addColumn(RealmFieldType.DOUBLE, "HappyHourPrice", true);
            table.addColumn(RealmFieldType.BOOLEAN, "Editable", false);
            table.addColumn(RealmFieldType.INTEGER, "Quantity", false);
            // A link column needs its target table to exist, so the detail table is created first
            // if it is missing.
            if (!transaction.hasTable("class_ShoppingCartDetailModel")) {
                ShoppingCartDetailModelRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.LIST, "OrderList", transaction.getTable("class_ShoppingCartDetailModel"));
            // orderId receives a search index and becomes the primary key. copyOrUpdate and
            // createOrUpdateUsingJsonObject find existing rows by this column.
            table.addSearchIndex(table.getColumnIndex("orderId"));
            table.setPrimaryKey("orderId");
            return table;
        }
        return transaction.getTable("class_ShoppingCartOrderModel");
    }

    /**
     * Checks an existing file against this class. It requires exactly ten columns, then checks
     * each field's presence, type and nullability, the primary key and search index on orderId,
     * and the target table of the OrderList link. The first mismatch throws; on success it returns
     * the resolved column info used to build proxies.
     */
    public static ShoppingCartOrderModelColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_ShoppingCartOrderModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The ShoppingCartOrderModel class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_ShoppingCartOrderModel");
        // The column count is checked first, so an extra or missing column fails here before any
        // message about a specific field.
        if (table.getColumnCount() != 10) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 10 but was " + table.getColumnCount());
        }
        // A name-to-type map of the actual columns, so the checks below find each field by name
        // regardless of its position.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < 10; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks, because its indices are needed below for the
        // nullability tests, the primary-key null scan and the link target.
        final ShoppingCartOrderModelColumnInfo columnInfo = new ShoppingCartOrderModelColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("orderId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'orderId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("orderId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'orderId' in existing Realm file.");
        }
        // A nullable orderId column that already holds a null cannot back this non-null int key.
        // That case throws IllegalStateException instead of asking for a migration. findFirstNull
        // gives -1 when no null row exists.
        if (table.isColumnNullable(columnInfo.orderIdIndex) && table.findFirstNull(columnInfo.orderIdIndex) != -1L) {
            throw new IllegalStateException("Cannot migrate an object with null value in field 'orderId'. Either maintain the same type for primary key field 'orderId', or remove the object with null value before migration.");
        }
        // Compares the table's primary-key column index with the column index of orderId.
        if (table.getPrimaryKey() != table.getColumnIndex("orderId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'orderId' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("orderId"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'orderId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("ProductId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'ProductId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("ProductId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Long' for field 'ProductId' in existing Realm file.");
        }
        // ProductId is a boxed Long, so its column must allow null. A non-nullable column here
        // calls for migration.
        if (!table.isColumnNullable(columnInfo.ProductIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'ProductId' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'ProductId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("Json")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'Json' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("Json") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'Json' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.JsonIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'Json' is required. Either set @Required to field 'Json' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("MerchantId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'MerchantId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("MerchantId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Long' for field 'MerchantId' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.MerchantIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'MerchantId' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'MerchantId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("OrderName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'OrderName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("OrderName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'OrderName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.OrderNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'OrderName' is required. Either set @Required to field 'OrderName' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("price")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'price' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("price") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Double' for field 'price' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.priceIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'price' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'price' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("HappyHourPrice")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'HappyHourPrice' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("HappyHourPrice") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Double' for field 'HappyHourPrice' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.HappyHourPriceIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'HappyHourPrice' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'HappyHourPrice' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("Editable")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'Editable' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("Editable") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'Editable' in existing Realm file.");
        }
        // Editable is a primitive, so the check is reversed: a nullable column is the mismatch.
        if (table.isColumnNullable(columnInfo.EditableIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'Editable' does support null values in the existing Realm file. Use corresponding boxed type for field 'Editable' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("Quantity")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'Quantity' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("Quantity") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'Quantity' in existing Realm file.");
        }
        // The same reversed check for the primitive int Quantity.
        if (table.isColumnNullable(columnInfo.QuantityIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'Quantity' does support null values in the existing Realm file. Use corresponding boxed type for field 'Quantity' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("OrderList")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'OrderList'");
        }
        if (columnTypes.get("OrderList") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'ShoppingCartDetailModel' for field 'OrderList'");
        }
        // The link's target class must be present in the file before its schema can be compared.
        if (!transaction.hasTable("class_ShoppingCartDetailModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_ShoppingCartDetailModel' for field 'OrderList'");
        }
        Table table_7 = transaction.getTable("class_ShoppingCartDetailModel");
        // The table the OrderList column links to must have the same schema as
        // class_ShoppingCartDetailModel.
        if (!table.getLinkTarget(columnInfo.OrderListIndex).hasSameSchema(table_7)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'OrderList': '" + table.getLinkTarget(columnInfo.OrderListIndex).getName() + "' expected - was '" + table_7.getName() + "'");
        }
        return columnInfo;
    }

    /**
     * Table names carry the class_ prefix used in every hasTable and getTable call in this file.
     */
    public static String getTableName() {
        return "class_ShoppingCartOrderModel";
    }

    /**
     * Returns the shared unmodifiable list built in the static block.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Builds or updates an object from a JSONObject. With update true and a non-null orderId, an
     * existing row with that key is bound to a new proxy; otherwise a new object is created. Every
     * field present in the JSON is then written, including orderId itself, and absent keys leave
     * the row's current values alone. For example, {"orderId":7,"Quantity":2} with update true and
     * row 7 present rewrites orderId to 7 and changes only Quantity.
     */
    @SuppressWarnings("cast")
    public static ShoppingCartOrderModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        ShoppingCartOrderModel obj = null;
        if (update) {
            Table table = realm.getTable(ShoppingCartOrderModel.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = -1L;
            // org.json's isNull is true for both a missing key and a JSON null, so either case
            // leaves rowIndex at -1 and no existing row is bound.
            if (!json.isNull("orderId")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("orderId"));
            }
            if (rowIndex != -1L) {
                // The proxy is built from the schema's column info and then bound to the Realm and
                // the matching row.
                obj = new ShoppingCartOrderModelRealmProxy(realm.schema.getColumnInfo(ShoppingCartOrderModel.class));
                ((RealmObjectProxy)obj).realmGet$proxyState().setRealm$realm(realm);
                ((RealmObjectProxy)obj).realmGet$proxyState().setRow$realm(table.getUncheckedRow(rowIndex));
            }
        }
        // Reached when update is false or no row matched. The key argument follows the JSON: null
        // when orderId is JSON null, the int value when it is present, and no key argument when
        // the field is absent.
        if (obj == null) {
            if (json.has("orderId")) {
                if (json.isNull("orderId")) {
                    obj = (ShoppingCartOrderModelRealmProxy) realm.createObject(ShoppingCartOrderModel.class, null);
                } else {
                    obj = (ShoppingCartOrderModelRealmProxy) realm.createObject(ShoppingCartOrderModel.class, json.getInt("orderId"));
                }
            } else {
                obj = (ShoppingCartOrderModelRealmProxy) realm.createObject(ShoppingCartOrderModel.class);
            }
        }
        // orderId is non-nullable, so a JSON null throws IllegalArgumentException at this point.
        if (json.has("orderId")) {
            if (json.isNull("orderId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field orderId to null.");
            } else {
                ((ShoppingCartOrderModelRealmProxyInterface) obj).realmSet$orderId((int) json.getInt("orderId"));
            }
        }
        // For nullable fields, a JSON null writes a null cell and a missing key is skipped, so
        // "ProductId":null and omitting ProductId have different effects on an updated row.
        if (json.has("ProductId")) {
            if (json.isNull("ProductId")) {
                ((ShoppingCartOrderModelRealmProxyInterface) obj).realmSet$ProductId(null);
            } else {
                ((ShoppingCartOrderModelRealmProxyInterface) obj).realmSet$ProductId((long) json.getLong("ProductId"));
            }
        }
        if (json.has("Json")) {
            if (json.isNull("Json")) {
                ((ShoppingCartOrderModelRealmProxyInterface) obj).realmSet$Json(null);
            } else {
                ((ShoppingCartOrderModelRealmProxyInterface) obj).realmSet$Json((String) json.getString("Json"));
            }
        }
        if (json.has("MerchantId")) {
            if (json.isNull("MerchantId")) {
                ((ShoppingCartOrderModelRealmProxyInterface) obj).realmSet$MerchantId(null);
            } else {
                ((ShoppingCartOrderModelRealmProxyInterface) obj).realmSet$MerchantId((long) json.getLong("MerchantId"));
            }
        }
        if (json.has("OrderName")) {
            if (json.isNull("OrderName")) {
                ((ShoppingCartOrderModelRealmProxyInterface) obj).realmSet$OrderName(null);
            } else {
                ((ShoppingCartOrderModelRealmProxyInterface) obj).realmSet$OrderName((String) json.getString("OrderName"));
            }
        }
        if (json.has("price")) {
            if (json.isNull("price")) {
                ((ShoppingCartOrderModelRealmProxyInterface) obj).realmSet$price(null);
            } else {
                ((ShoppingCartOrderModelRealmProxyInterface) obj).realmSet$price((double) json.getDouble("price"));
            }
        }
        if (json.has("HappyHourPrice")) {
            if (json.isNull("HappyHourPrice")) {
                ((ShoppingCartOrderModelRealmProxyInterface) obj).realmSet$HappyHourPrice(null);
            } else {
                ((ShoppingCartOrderModelRealmProxyInterface) obj).realmSet$HappyHourPrice((double) json.getDouble("HappyHourPrice"));
            }
        }
        // Editable and Quantity are primitives, so a JSON null throws instead of clearing the
        // value.
        if (json.has("Editable")) {
            if (json.isNull("Editable")) {
                throw new IllegalArgumentException("Trying to set non-nullable field Editable to null.");
            } else {
                ((ShoppingCartOrderModelRealmProxyInterface) obj).realmSet$Editable((boolean) json.getBoolean("Editable"));
            }
        }
        // Quantity is read with getInt. org.json converts a numeric string or a double as well, so
        // 2.0 becomes 2.
        if (json.has("Quantity")) {
            if (json.isNull("Quantity")) {
                throw new IllegalArgumentException("Trying to set non-nullable field Quantity to null.");
            } else {
                ((ShoppingCartOrderModelRealmProxyInterface) obj).realmSet$Quantity((int) json.getInt("Quantity"));
            }
        }
        // A JSON null empties the link list through realmSet$OrderList(null). An array clears the
        // list first and then appends its elements.
        if (json.has("OrderList")) {
            if (json.isNull("OrderList")) {
                ((ShoppingCartOrderModelRealmProxyInterface) obj).realmSet$OrderList(null);
            } else {
                ((ShoppingCartOrderModelRealmProxyInterface) obj).realmGet$OrderList().clear();
                JSONArray array = json.getJSONArray("OrderList");
                for (int i = 0; i < array.length(); i++) {
                    // Each element is created or updated through the detail proxy with the same
                    // update flag, then appended, so the array order becomes the list order.
                    ShoppingCartDetailModel item = ShoppingCartDetailModelRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((ShoppingCartOrderModelRealmProxyInterface) obj).realmGet$OrderList().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object, token by token, into a freshly created object, with no primary-key
     * lookup, so it never updates an existing row. Fields are applied in the order they appear in
     * the stream, and unknown names are skipped.
     */
    @SuppressWarnings("cast")
    public static ShoppingCartOrderModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // createObject is called without a key argument, so orderId is only set if the stream
        // contains it.
        ShoppingCartOrderModel obj = realm.createObject(ShoppingCartOrderModel.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("orderId")) {
                // The null token is consumed before throwing, leaving the reader positioned just
                // past that value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field orderId to null.");
                } else {
                    ((ShoppingCartOrderModelRealmProxyInterface) obj).realmSet$orderId((int) reader.nextInt());
                }
            } else if (name.equals("ProductId")) {
                // peek spots a null token without consuming it; skipValue then consumes it before
                // the field is set to null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ShoppingCartOrderModelRealmProxyInterface) obj).realmSet$ProductId(null);
                } else {
                    ((ShoppingCartOrderModelRealmProxyInterface) obj).realmSet$ProductId((long) reader.nextLong());
                }
            } else if (name.equals("Json")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ShoppingCartOrderModelRealmProxyInterface) obj).realmSet$Json(null);
                } else {
                    ((ShoppingCartOrderModelRealmProxyInterface) obj).realmSet$Json((String) reader.nextString());
                }
            } else if (name.equals("MerchantId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ShoppingCartOrderModelRealmProxyInterface) obj).realmSet$MerchantId(null);
                } else {
                    ((ShoppingCartOrderModelRealmProxyInterface) obj).realmSet$MerchantId((long) reader.nextLong());
                }
            } else if (name.equals("OrderName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ShoppingCartOrderModelRealmProxyInterface) obj).realmSet$OrderName(null);
                } else {
                    ((ShoppingCartOrderModelRealmProxyInterface) obj).realmSet$OrderName((String) reader.nextString());
                }
            } else if (name.equals("price")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ShoppingCartOrderModelRealmProxyInterface) obj).realmSet$price(null);
                } else {
                    ((ShoppingCartOrderModelRealmProxyInterface) obj).realmSet$price((double) reader.nextDouble());
                }
            } else if (name.equals("HappyHourPrice")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ShoppingCartOrderModelRealmProxyInterface) obj).realmSet$HappyHourPrice(null);
                } else {
                    ((ShoppingCartOrderModelRealmProxyInterface) obj).realmSet$HappyHourPrice((double) reader.nextDouble());
                }
            } else if (name.equals("Editable")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field Editable to null.");
                } else {
                    ((ShoppingCartOrderModelRealmProxyInterface) obj).realmSet$Editable((boolean) reader.nextBoolean());
                }
            } else if (name.equals("Quantity")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field Quantity to null.");
                } else {
                    ((ShoppingCartOrderModelRealmProxyInterface) obj).realmSet$Quantity((int) reader.nextInt());
                }
            } else if (name.equals("OrderList")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ShoppingCartOrderModelRealmProxyInterface) obj).realmSet$OrderList(null);
                } else {
                    // The detail proxy reads each element from the same reader until hasNext
                    // reports the end of the array, and each item is appended in stream order.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ShoppingCartDetailModel item = ShoppingCartDetailModelRealmProxy.createUsingJsonStream(realm, reader);
                        ((ShoppingCartOrderModelRealmProxyInterface) obj).realmGet$OrderList().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // skipValue skips the whole value, including any nested object or array, so the
                // loop stays aligned on the next field name.
                reader.skipValue();
            }
        }
        // Consumes the closing brace so that a caller reading an enclosing array can continue with
        // the next element.
        reader.endObject();
        return obj;
    }

    /**
     * The entry point for putting an object into a Realm. An object managed by a Realm on another
     * thread is rejected, and one managed by a Realm with the same path is returned unchanged.
     * With update true, an existing row with the same orderId is overwritten through update;
     * otherwise, or if no row matches, copy creates a new row. cache maps each source object to
     * its managed counterpart so that a shared reference is copied only once.
     */
    public static ShoppingCartOrderModel copyOrUpdate(Realm realm, ShoppingCartOrderModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Equal paths, not the same instance, decide that the object already belongs here. An
        // object from another instance on the same file and thread is returned as it is.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        ShoppingCartOrderModel realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(ShoppingCartOrderModel.class);
            long pkColumnIndex = table.getPrimaryKey();
            // The source's orderId is read through the proxy interface, so this works both for
            // unmanaged models and for proxies from another Realm file.
            long rowIndex = table.findFirstLong(pkColumnIndex, ((ShoppingCartOrderModelRealmProxyInterface) object).realmGet$orderId());
            if (rowIndex != -1L) {
                realmObject = new ShoppingCartOrderModelRealmProxy(realm.schema.getColumnInfo(ShoppingCartOrderModel.class));
                ((RealmObjectProxy)realmObject).realmGet$proxyState().setRealm$realm(realm);
                ((RealmObjectProxy)realmObject).realmGet$proxyState().setRow$realm(table.getUncheckedRow(rowIndex));
                // The proxy is cached before update runs, so any later lookup of the same source
                // object in cache resolves to this row.
                cache.put(object, (RealmObjectProxy)realmObject);
            } else {
                // With no matching row, the code falls back to creating one. The original update
                // flag is still passed to copy, so nested detail objects may be updated.
                canUpdate = false;
            }
        }
        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row keyed by the source's orderId and copies every field into it. The new
     * object goes into cache before OrderList is walked, so any later lookup of this source during
     * the walk finds the new row. List items already in cache are reused; the others go through
     * the detail proxy's copyOrUpdate with the same update flag.
     */
    public static ShoppingCartOrderModel copy(Realm realm, ShoppingCartOrderModel newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        ShoppingCartOrderModel realmObject = realm.createObject(ShoppingCartOrderModel.class, ((ShoppingCartOrderModelRealmProxyInterface) newObject).realmGet$orderId());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((ShoppingCartOrderModelRealmProxyInterface) realmObject).realmSet$orderId(((ShoppingCartOrderModelRealmProxyInterface) newObject).realmGet$orderId());
        ((ShoppingCartOrderModelRealmProxyInterface) realmObject).realmSet$ProductId(((ShoppingCartOrderModelRealmProxyInterface) newObject).realmGet$ProductId());
        ((ShoppingCartOrderModelRealmProxyInterface) realmObject).realmSet$Json(((ShoppingCartOrderModelRealmProxyInterface) newObject).realmGet$Json());
        ((ShoppingCartOrderModelRealmProxyInterface) realmObject).realmSet$MerchantId(((ShoppingCartOrderModelRealmProxyInterface) newObject).realmGet$MerchantId());
        ((ShoppingCartOrderModelRealmProxyInterface) realmObject).realmSet$OrderName(((ShoppingCartOrderModelRealmProxyInterface) newObject).realmGet$OrderName());
        ((ShoppingCartOrderModelRealmProxyInterface) realmObject).realmSet$price(((ShoppingCartOrderModelRealmProxyInterface) newObject).realmGet$price());
        ((ShoppingCartOrderModelRealmProxyInterface) realmObject).realmSet$HappyHourPrice(((ShoppingCartOrderModelRealmProxyInterface) newObject).realmGet$HappyHourPrice());
        ((ShoppingCartOrderModelRealmProxyInterface) realmObject).realmSet$Editable(((ShoppingCartOrderModelRealmProxyInterface) newObject).realmGet$Editable());
        ((ShoppingCartOrderModelRealmProxyInterface) realmObject).realmSet$Quantity(((ShoppingCartOrderModelRealmProxyInterface) newObject).realmGet$Quantity());
        RealmList<ShoppingCartDetailModel> OrderListList = ((ShoppingCartOrderModelRealmProxyInterface) newObject).realmGet$OrderList();
        // A null source list leaves the new object's list empty.
        if (OrderListList != null) {
            RealmList<ShoppingCartDetailModel> OrderListRealmList = ((ShoppingCartOrderModelRealmProxyInterface) realmObject).realmGet$OrderList();
            for (int i = 0; i < OrderListList.size(); i++) {
                ShoppingCartDetailModel OrderListItem = OrderListList.get(i);
                ShoppingCartDetailModel cacheOrderList = (ShoppingCartDetailModel) cache.get(OrderListItem);
                if (cacheOrderList != null) {
                    OrderListRealmList.add(cacheOrderList);
                } else {
                    OrderListRealmList.add(ShoppingCartDetailModelRealmProxy.copyOrUpdate(realm, OrderListList.get(i), update, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * Makes an unmanaged copy of a managed object, following OrderList links to at most maxDepth
     * levels. It returns null when currentDepth already exceeds maxDepth or the object is null.
     * cache records, for each managed object, its copy and the smallest depth at which that copy
     * was filled.
     */
    public static ShoppingCartOrderModel createDetachedCopy(ShoppingCartOrderModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        ShoppingCartOrderModel unmanagedObject = null;
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (ShoppingCartOrderModel)cachedObject.object;
            } else {
                unmanagedObject = (ShoppingCartOrderModel)cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            unmanagedObject = new ShoppingCartOrderModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((ShoppingCartOrderModelRealmProxyInterface) unmanagedObject).realmSet$orderId(((ShoppingCartOrderModelRealmProxyInterface) realmObject).realmGet$orderId());
        ((ShoppingCartOrderModelRealmProxyInterface) unmanagedObject).realmSet$ProductId(((ShoppingCartOrderModelRealmProxyInterface) realmObject).realmGet$ProductId());
        ((ShoppingCartOrderModelRealmProxyInterface) unmanagedObject).realmSet$Json(((ShoppingCartOrderModelRealmProxyInterface) realmObject).realmGet$Json());
        ((ShoppingCartOrderModelRealmProxyInterface) unmanagedObject).realmSet$MerchantId(((ShoppingCartOrderModelRealmProxyInterface) realmObject).realmGet$MerchantId());
        ((ShoppingCartOrderModelRealmProxyInterface) unmanagedObject).realmSet$OrderName(((ShoppingCartOrderModelRealmProxyInterface) realmObject).realmGet$OrderName());
        ((ShoppingCartOrderModelRealmProxyInterface) unmanagedObject).realmSet$price(((ShoppingCartOrderModelRealmProxyInterface) realmObject).realmGet$price());
        ((ShoppingCartOrderModelRealmProxyInterface) unmanagedObject).realmSet$HappyHourPrice(((ShoppingCartOrderModelRealmProxyInterface) realmObject).realmGet$HappyHourPrice());
        ((ShoppingCartOrderModelRealmProxyInterface) unmanagedObject).realmSet$Editable(((ShoppingCartOrderModelRealmProxyInterface) realmObject).realmGet$Editable());
        ((ShoppingCartOrderModelRealmProxyInterface) unmanagedObject).realmSet$Quantity(((ShoppingCartOrderModelRealmProxyInterface) realmObject).realmGet$Quantity());

        // At the depth limit the list is set to null rather than to an empty list, marking links
        // that were not followed. For example, maxDepth 0 copies only the scalar fields and leaves
        // OrderList null.
        if (currentDepth == maxDepth) {
            ((ShoppingCartOrderModelRealmProxyInterface) unmanagedObject).realmSet$OrderList(null);
        } else {
            RealmList<ShoppingCartDetailModel> managedOrderListList = ((ShoppingCartOrderModelRealmProxyInterface) realmObject).realmGet$OrderList();
            // The new list is attached before it is filled, and each item is requested at
            // currentDepth + 1. With maxDepth 1 and currentDepth 0, items are copied at depth 1.
            RealmList<ShoppingCartDetailModel> unmanagedOrderListList = new RealmList<ShoppingCartDetailModel>();
            ((ShoppingCartOrderModelRealmProxyInterface) unmanagedObject).realmSet$OrderList(unmanagedOrderListList);
            int nextDepth = currentDepth + 1;
            int size = managedOrderListList.size();
            for (int i = 0; i < size; i++) {
                ShoppingCartDetailModel item = ShoppingCartDetailModelRealmProxy.createDetachedCopy(managedOrderListList.get(i), nextDepth, maxDepth, cache);
                unmanagedOrderListList.add(item);
            }
        }
        return unmanagedObject;
    }

    /**
     * Overwrites an existing managed row with the source object's values. orderId is not written,
     * because the row was found by that key. OrderList is cleared and rebuilt from the source list
     * in order: cached items are reused, and the others pass through the detail proxy's
     * copyOrUpdate with update forced to true. A null source list leaves the managed list empty.
     */
    static ShoppingCartOrderModel update(Realm realm, ShoppingCartOrderModel realmObject, ShoppingCartOrderModel newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((ShoppingCartOrderModelRealmProxyInterface) realmObject).realmSet$ProductId(((ShoppingCartOrderModelRealmProxyInterface) newObject).realmGet$ProductId());
        ((ShoppingCartOrderModelRealmProxyInterface) realmObject).realmSet$Json(((ShoppingCartOrderModelRealmProxyInterface) newObject).realmGet$Json());
        ((ShoppingCartOrderModelRealmProxyInterface) realmObject).realmSet$MerchantId(((ShoppingCartOrderModelRealmProxyInterface) newObject).realmGet$MerchantId());
        ((ShoppingCartOrderModelRealmProxyInterface) realmObject).realmSet$OrderName(((ShoppingCartOrderModelRealmProxyInterface) newObject).realmGet$OrderName());
        ((ShoppingCartOrderModelRealmProxyInterface) realmObject).realmSet$price(((ShoppingCartOrderModelRealmProxyInterface) newObject).realmGet$price());
        ((ShoppingCartOrderModelRealmProxyInterface) realmObject).realmSet$HappyHourPrice(((ShoppingCartOrderModelRealmProxyInterface) newObject).realmGet$HappyHourPrice());
        ((ShoppingCartOrderModelRealmProxyInterface) realmObject).realmSet$Editable(((ShoppingCartOrderModelRealmProxyInterface) newObject).realmGet$Editable());
        ((ShoppingCartOrderModelRealmProxyInterface) realmObject).realmSet$Quantity(((ShoppingCartOrderModelRealmProxyInterface) newObject).realmGet$Quantity());
        RealmList<ShoppingCartDetailModel> OrderListList = ((ShoppingCartOrderModelRealmProxyInterface) newObject).realmGet$OrderList();
        RealmList<ShoppingCartDetailModel> OrderListRealmList = ((ShoppingCartOrderModelRealmProxyInterface) realmObject).realmGet$OrderList();
        OrderListRealmList.clear();
        if (OrderListList != null) {
            for (int i = 0; i < OrderListList.size(); i++) {
                ShoppingCartDetailModel OrderListItem = OrderListList.get(i);
                ShoppingCartDetailModel cacheOrderList = (ShoppingCartDetailModel) cache.get(OrderListItem);
                if (cacheOrderList != null) {
                    OrderListRealmList.add(cacheOrderList);
                } else {
                    OrderListRealmList.add(ShoppingCartDetailModelRealmProxy.copyOrUpdate(realm, OrderListList.get(i), true, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * Produces a bracketed summary of each field, in which null values print as null and OrderList
     * shows only its size. For example, orderId 3, Quantity 2 and two list items give text that
     * starts ShoppingCartOrderModel = [{orderId:3}, and ends
     * {OrderList:RealmList<ShoppingCartDetailModel>[2]}].
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid object returns early, before any accessor touches the row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ShoppingCartOrderModel = [");
        stringBuilder.append("{orderId:");
        stringBuilder.append(realmGet$orderId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ProductId:");
        stringBuilder.append(realmGet$ProductId() != null ? realmGet$ProductId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Json:");
        stringBuilder.append(realmGet$Json() != null ? realmGet$Json() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{MerchantId:");
        stringBuilder.append(realmGet$MerchantId() != null ? realmGet$MerchantId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{OrderName:");
        stringBuilder.append(realmGet$OrderName() != null ? realmGet$OrderName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{price:");
        stringBuilder.append(realmGet$price() != null ? realmGet$price() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{HappyHourPrice:");
        stringBuilder.append(realmGet$HappyHourPrice() != null ? realmGet$HappyHourPrice() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Editable:");
        stringBuilder.append(realmGet$Editable());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Quantity:");
        stringBuilder.append(realmGet$Quantity());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{OrderList:");
        // Only the item count is printed, so printing an order never walks into its detail
        // objects.
        stringBuilder.append("RealmList<ShoppingCartDetailModel>[").append(realmGet$OrderList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the binding state that the static methods above read and set through the
     * RealmObjectProxy interface.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the Realm path, table name and row index, the same three values that equals compares,
     * so equal proxies hash alike. Example: with path hash p, table hash t and row 5, the result
     * is ((17*31 + p)*31 + t)*31 + 5. The xor with rowIndex >>> 32 folds the high half of the long
     * into the int.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equality depends on the row, not the field values. Two proxies are equal when they share
     * class, Realm path, table name and row index, even if they were built separately, for example
     * by two copyOrUpdate calls.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means an unmanaged ShoppingCartOrderModel is never equal to a
        // proxy, even when their field values match.
        if (o == null || getClass() != o.getClass()) return false;

        ShoppingCartOrderModelRealmProxy aShoppingCartOrderModel = (ShoppingCartOrderModelRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aShoppingCartOrderModel.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aShoppingCartOrderModel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row indices are compared last, only after the path and table names have matched.
        if (proxyState.getRow$realm().getIndex() != aShoppingCartOrderModel.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
