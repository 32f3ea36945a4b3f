package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import ca.lannotia.model.ShoppingCartDetailModel;

import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The static helpers ShoppingCartOrderModelRealmProxy calls for its OrderList items. Detail rows
 * are stored as plain ShoppingCartDetailModel objects, so these work through the model's own
 * accessors. The model has no primary key: nothing is ever updated in place, only created.
 */
public class ShoppingCartDetailModelRealmProxy {

    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_ShoppingCartDetailModel")) {
            Table table = transaction.getTable("class_ShoppingCartDetailModel");
            table.addColumn(RealmFieldType.INTEGER, "VariantId", false);
            table.addColumn(RealmFieldType.INTEGER, "SubVariantId", false);
            table.addColumn(RealmFieldType.STRING, "VariantName", true);
            table.addColumn(RealmFieldType.STRING, "SubVariantName", true);
            table.addColumn(RealmFieldType.INTEGER, "ProductId", true);
            table.addColumn(RealmFieldType.INTEGER, "orderId", false);
            return table;
        }
        return transaction.getTable("class_ShoppingCartDetailModel");
    }

    public static ShoppingCartDetailModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        ShoppingCartDetailModel obj = realm.createObject(ShoppingCartDetailModel.class);
        // getLong and getInt throw on a JSON null, so the non-nullable fields refuse it.
        if (json.has("VariantId")) {
            obj.setVariantId(json.getLong("VariantId"));
        }
        if (json.has("SubVariantId")) {
            obj.setSubVariantId(json.getLong("SubVariantId"));
        }
        if (json.has("VariantName")) {
            obj.setVariantName(json.isNull("VariantName") ? null : json.getString("VariantName"));
        }
        if (json.has("SubVariantName")) {
            obj.setSubVariantName(json.isNull("SubVariantName") ? null : json.getString("SubVariantName"));
        }
        if (json.has("ProductId")) {
            obj.setProductId(json.isNull("ProductId") ? null : json.getLong("ProductId"));
        }
        if (json.has("orderId")) {
            obj.setorderId(json.getInt("orderId"));
        }
        return obj;
    }

    public static ShoppingCartDetailModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        ShoppingCartDetailModel obj = realm.createObject(ShoppingCartDetailModel.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (reader.peek() == JsonToken.NULL) {
                // A new object's nullable fields are null already; the others refuse it.
                reader.skipValue();
                if (name.equals("VariantId") || name.equals("SubVariantId") || name.equals("orderId")) {
                    throw new IllegalArgumentException("Trying to set non-nullable field " + name + " to null.");
                }
            } else if (name.equals("VariantId")) {
                obj.setVariantId(reader.nextLong());
            } else if (name.equals("SubVariantId")) {
                obj.setSubVariantId(reader.nextLong());
            } else if (name.equals("VariantName")) {
                obj.setVariantName(reader.nextString());
            } else if (name.equals("SubVariantName")) {
                obj.setSubVariantName(reader.nextString());
            } else if (name.equals("ProductId")) {
                obj.setProductId(reader.nextLong());
            } else if (name.equals("orderId")) {
                obj.setorderId(reader.nextInt());
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * An object this Realm already holds is returned as it is; any other is copied in as a new
     * object, whatever the update flag says, since there is no key to find an old one by.
     */
    public static ShoppingCartDetailModel copyOrUpdate(Realm realm, ShoppingCartDetailModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (((RealmObject) object).realmStore == realm.store) {
            return object;
        }
        ShoppingCartDetailModel realmObject = realm.createObject(ShoppingCartDetailModel.class);
        copyFields(object, realmObject);
        return realmObject;
    }

    public static ShoppingCartDetailModel createDetachedCopy(ShoppingCartDetailModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The model links to nothing, so a copy made at any depth is complete and can be reused.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject != null) {
            return (ShoppingCartDetailModel) cachedObject.object;
        }
        ShoppingCartDetailModel unmanagedObject = new ShoppingCartDetailModel();
        cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        copyFields(realmObject, unmanagedObject);
        return unmanagedObject;
    }

    private static void copyFields(ShoppingCartDetailModel from, ShoppingCartDetailModel to) {
        to.setVariantId(from.getVariantId());
        to.setSubVariantId(from.getSubVariantId());
        to.setVariantName(from.getVariantName());
        to.setSubVariantName(from.getSubVariantName());
        to.setProductId(from.getProductId());
        to.setorderId(from.getorderId());
    }
}
