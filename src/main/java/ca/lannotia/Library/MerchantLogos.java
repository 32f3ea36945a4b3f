/*
 * Caches a logo string and a banner string for each merchant name in a Realm database and reads
 * them back. A write inserts only when no record with that name exists, so the first values stored
 * for a name win and later writes are ignored. Both getters return an empty string when the name
 * has no record.
 */
package ca.lannotia.Library;

import android.content.Context;

import ca.lannotia.model.MerchantImageModel;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

public class MerchantLogos {
    private Realm realm;

    public MerchantLogos(Context mContext) {
        // deleteRealmIfMigrationNeeded wipes the whole database instead of migrating it when the
        // schema changes.
        RealmConfiguration config = new RealmConfiguration.Builder(mContext).
                deleteRealmIfMigrationNeeded().build();
        realm = Realm.getInstance(config);
    }

    public void WriteMerchantLogo(String name, String MerchantLogo, String MerchantBanner) {
        RealmResults<MerchantImageModel> result =  realm.where(MerchantImageModel.class).equalTo("Name", name).findAll();
        if (result.size() < 1) {
            realm.beginTransaction();
            MerchantImageModel model = realm.createObject(MerchantImageModel.class);
            model.setName(name);
            model.setLogoMerchant(MerchantLogo);
            model.setLogoBanner(MerchantBanner);
            realm.commitTransaction();
        }
    }

    public String getMerchantLogo(String name) {
        RealmResults<MerchantImageModel> result =  realm.where(MerchantImageModel.class).equalTo("Name", name).findAll();
        if (result.size() > 0) {
            return result.get(0).getLogoMerchant();
        }
        return "";
    }

    public String getMerchantBanner(String name) {
        RealmResults<MerchantImageModel> result =  realm.where(MerchantImageModel.class).equalTo("Name", name).findAll();
        if (result.size() > 0) {
            return result.get(0).getLogoBanner();
        }
        return "";
    }
}
