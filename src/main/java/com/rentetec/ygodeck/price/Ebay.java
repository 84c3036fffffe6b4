/*
 * Turns an eBay finding-service JSON response into a list of Ebay objects, one per listed item.
 * Each value in that response is wrapped in a one-element array, so every field is read by
 * unwrapping index 0.
 */
package com.rentetec.ygodeck.price;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Ebay {
    String condition;
    String currency;
    String galleryURL;
    long itemId;
    double price;
    String title;
    String type;
    String viewItemURL;

    public static List<Ebay> parse(JSONObject json){
        // Walks the fixed nesting findItemsAdvancedResponse[0].searchResult[0].item. Each opt call
        // returns null for an absent key, so a response missing any level ends in a
        // NullPointerException rather than an empty list.
        JSONArray array = json.optJSONArray("findItemsAdvancedResponse").optJSONObject(0).optJSONArray("searchResult").optJSONObject(0).optJSONArray("item");
        List<Ebay> list = new ArrayList<>(array.length());
        for (int i=0; i<array.length(); i++){
            JSONObject object = array.optJSONObject(i);
            Ebay ebay  = new Ebay();
            list.add(ebay);

            ebay.itemId = object.optJSONArray("itemId").optLong(0);
            ebay.title = object.optJSONArray("title").optString(0);
            ebay.galleryURL = object.optJSONArray("galleryUrl").optString(0);
            ebay.viewItemURL = object.optJSONArray("viewItemUrl").optString(0);
            ebay.type = object.optJSONArray("listingInfo").optJSONObject(0).optJSONArray("listingType").optString(0);
            ebay.condition = object.optJSONArray("condition").optJSONObject(0).optJSONArray("conditionDisplayName").optString(0);

            // The price sits in the first convertedCurrentPrice object of sellingStatus, under the
            // keys __value__ and @currencyId. optDouble yields NaN when the value is missing.
            JSONObject oPrice = object.optJSONArray("sellingStatus").optJSONObject(0).optJSONArray("convertedCurrentPrice").optJSONObject(0);
            ebay.price = oPrice.optDouble("__value__");
            ebay.currency = oPrice.optString("@currencyId");
        }
        return list;
    }
}
