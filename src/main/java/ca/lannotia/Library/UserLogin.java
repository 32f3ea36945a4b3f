/*
 * Stores the signed-in user's profile as one LoginResultModel record in a Realm database;
 * IsLoggedIn reports whether that record exists. Both login paths call LogOut first to delete any
 * existing record, then create a fresh one, so one profile exists after either call. Later updates
 * edit the first stored record in place, so a profile must already exist.
 */
package ca.lannotia.Library;

import android.content.Context;

import ca.lannotia.model.CustomerModel;
import ca.lannotia.model.LoginResultModel;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

public class UserLogin {
    private Realm realm;

    public UserLogin(Context mContext) {
        RealmConfiguration config = new RealmConfiguration.Builder(mContext).
                deleteRealmIfMigrationNeeded().build();
        realm = Realm.getInstance (config);
    }

	/**
	 * LogOut must commit its own transaction before this one begins, because Realm does not allow
	 * a second transaction to open on the same instance.
	 */
	public void UserInfo(LoginResultModel result, Double Wallet) {
        LogOut();
        realm.beginTransaction();
        LoginResultModel userInfo = realm.createObject(LoginResultModel.class);
        userInfo.setCustomerId(result.getCustomerId());
        userInfo.setEmailId(result.getEmailId());
        userInfo.setFirstName(result.getFirstName());
        userInfo.setLastName(result.getLastName());
        userInfo.setMessage(result.getMessage());
        userInfo.setPhone(result.getPhone());
        userInfo.setPicture(result.getPicture());
        userInfo.setWallet(Wallet);
        realm.commitTransaction();
    }

    /**
     * Stores the numeric customer id as a string; no wallet value is set here, unlike UserInfo.
     */
    public void SignUpUserInfo(CustomerModel result) {
        LogOut();
        realm.beginTransaction();
        LoginResultModel userInfo = realm.createObject(LoginResultModel.class);
        userInfo.setCustomerId(Long.toString(result.getID()));
        userInfo.setEmailId(result.getEmail());
        userInfo.setFirstName(result.getFirstName());
        userInfo.setLastName(result.getLastName());
        userInfo.setMessage(result.getMessage());
        userInfo.setPhone(result.getPhone());
        userInfo.setPicture(result.getPicture());
        realm.commitTransaction();
    }

    /**
     * Needs a stored profile; the record is fetched inside the transaction so its setter runs
     * while writes are allowed.
     */
    public void updateWallet(Double Wallet) {
        realm.beginTransaction();
        LoginResultModel userLoginModel = realm.where(LoginResultModel.class).findFirst();
        userLoginModel.setWallet(Wallet);
        realm.copyToRealmOrUpdate(userLoginModel);
        realm.commitTransaction();
    }

    public void LogOut() {
        realm.beginTransaction();
        RealmResults<LoginResultModel> items = realm.where(LoginResultModel.class).findAll();
        items.deleteAllFromRealm();
        realm.commitTransaction();
    }

    public void UpdateCustomerInfo(String FirstName, String LastName, String Phone, String Picture) {
        realm.beginTransaction();
        LoginResultModel userLoginModel = realm.where(LoginResultModel.class).findFirst();
        userLoginModel.setFirstName(FirstName);
        userLoginModel.setLastName(LastName);
        userLoginModel.setPhone(Phone);
        userLoginModel.setPicture(Picture);
        realm.copyToRealmOrUpdate(userLoginModel);
        realm.commitTransaction();
    }

    /**
     * Valid only when IsLoggedIn is true, since get(0) on an empty result throws.
     */
    public LoginResultModel getUserInfo() {
        realm.beginTransaction();
        RealmResults<LoginResultModel> items = realm.where(LoginResultModel.class).findAll();
        realm.commitTransaction();
        return items.get(0);
    }

    /**
     * The user counts as logged in when at least one profile record exists.
     */
    public boolean IsLoggedIn() {
        realm.beginTransaction();
        RealmResults<LoginResultModel> items = realm.where(LoginResultModel.class).findAll();
        realm.commitTransaction();
        if (items.size() > 0) {
            return true;
        }
        return false;
    }
}
