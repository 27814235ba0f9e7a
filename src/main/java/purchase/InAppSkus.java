/*
 * Builds the Google Play product IDs for music passes and packs them into Play Billing product
 * query lists. Each ID joins the prefix "44", a one-letter build marker chosen from the API host
 * name, "_music" and a three-digit suffix. The static ID fields are computed once, when the class
 * is initialised, so they reflect the host name at that moment. getInAppProducts returns the seven
 * one-time products and getSubsProducts the single subscription, ready for a
 * QueryProductDetailsParams request.
 */
package purchase;

import android.text.TextUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.QueryProductDetailsParams;

import app.image.ApiUrls;

import java.util.ArrayList;

/**
 * InAppPurchase SKU 아이디들
 */
public class InAppSkus {

	/**
	 * Being a compile-time constant, this is already set when the fields below call getSKU during
	 * class initialisation.
	 */
	public static final String PROD_CODE = "44";
	/**
	 * Example: on the sandbox host this yields "44s_music001"; on any host other than sandbox or
	 * beta it yields "44r_music001".
	 */
	public static final String ITEM_SKU_MUSIC_1 = getSKU("001");
	public static final String ITEM_SKU_MUSIC_3 = getSKU("003");
	public static final String ITEM_SKU_MUSIC_5 = getSKU("005");
	public static final String ITEM_SKU_MUSIC_10 = getSKU("010");
	public static final String ITEM_SKU_MUSIC_25 = getSKU("025");
	public static final String ITEM_SKU_MUSIC_50 = getSKU("050");
	public static final String ITEM_SKU_MUSIC_30 = getSKU("030");
	/**
	 * Subscription ID; it appears only in getSubsProducts, never in the in-app list.
	 */
	public static final String ITEM_SKU_MUSIC_SUBS = getSKU("365");

	public static String getBuildType() {

        // TextUtils.equals accepts null, so a null or unrecognised host name falls through to the
        // release marker "r".
        if (TextUtils.equals(ApiUrls.getApiHostName(), "sandbox")) {
            return "s";
        } else if (TextUtils.equals(ApiUrls.getApiHostName(), "beta")) {
            return "b";
        } else {
            return "r";
        }

	}

	public static String getSKU(String duration) {
		return PROD_CODE + getBuildType() + "_music" + duration;
	}

  /**
   * Builds a new list on each call, in the order 1, 3, 5, 10, 25, 30, 50, which is not the field
   * order; declaring a field alone does not add it here.
   */
  public static ArrayList<QueryProductDetailsParams.Product> getInAppProducts() {
		ArrayList<QueryProductDetailsParams.Product> products = new ArrayList<>();
		products.add(QueryProductDetailsParams.Product.newBuilder()
				.setProductId(ITEM_SKU_MUSIC_1)
				.setProductType(BillingClient.ProductType.INAPP)
				.build()
		);
		products.add(QueryProductDetailsParams.Product.newBuilder()
				.setProductId(ITEM_SKU_MUSIC_3)
				.setProductType(BillingClient.ProductType.INAPP)
				.build()
		);
		products.add(QueryProductDetailsParams.Product.newBuilder()
				.setProductId(ITEM_SKU_MUSIC_5)
				.setProductType(BillingClient.ProductType.INAPP)
				.build()
		);
		products.add(QueryProductDetailsParams.Product.newBuilder()
				.setProductId(ITEM_SKU_MUSIC_10)
				.setProductType(BillingClient.ProductType.INAPP)
				.build()
		);
		products.add(QueryProductDetailsParams.Product.newBuilder()
				.setProductId(ITEM_SKU_MUSIC_25)
				.setProductType(BillingClient.ProductType.INAPP)
				.build()
		);
		products.add(QueryProductDetailsParams.Product.newBuilder()
				.setProductId(ITEM_SKU_MUSIC_30)
				.setProductType(BillingClient.ProductType.INAPP)
				.build()
		);
		products.add(QueryProductDetailsParams.Product.newBuilder()
				.setProductId(ITEM_SKU_MUSIC_50)
				.setProductType(BillingClient.ProductType.INAPP)
				.build()
		);
		return products;
	}

	/**
	 * Builds a new list on each call, holding only the subscription ID with product type SUBS.
	 */
	public static ArrayList<QueryProductDetailsParams.Product> getSubsProducts() {
		ArrayList<QueryProductDetailsParams.Product> products = new ArrayList<>();
		products.add(QueryProductDetailsParams.Product.newBuilder()
				.setProductId(ITEM_SKU_MUSIC_SUBS)
				.setProductType(BillingClient.ProductType.SUBS)
				.build()
										);
		return products;
	}
}
