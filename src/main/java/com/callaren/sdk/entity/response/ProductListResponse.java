/*
 * Turns the "product" entry of the data object into a list of Product objects, one for each key of
 * that entry.
 */
package com.callaren.sdk.entity.response;

import com.callaren.sdk.entity.Product;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class ProductListResponse extends ResponseData {

    private List<Product> products;

    public ProductListResponse(String response) {
        super(response);
    }

    @Override
    protected void parseData(JSONObject data) {

        // The list is created before anything can fail, so a malformed "product" entry still
        // leaves an empty list instead of null.
        products = new ArrayList<>();

        // Reads the entry as a string and parses it again below. A nested object comes back as its
        // JSON text, and a missing key gives "", which makes the JSONObject constructor throw.
        String productsStr = data.optString("product");

        try {
            JSONObject productsObj = new JSONObject(productsStr);
            Iterator<String> keys = productsObj.keys();
            while(keys.hasNext()) {
                String key = keys.next();
                // Each key is the product id. A value that is not an object gives null and a
                // NullPointerException, which the catch below absorbs, keeping the products added
                // so far.
                JSONObject productObj = productsObj.optJSONObject(key);
                String productName = productObj.optString("product_name", "");
                String price = productObj.optString("price", "");
                String summary = productObj.optString("summary", "");
                String gold = productObj.optString("gold", "");
                // Arguments are passed in the order id, name, summary, price, gold, so summary
                // comes before price even though price is read first.
                Product product = new Product(key, productName, summary, price, gold);
                products.add(product);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<Product> getProducts() {
        return products;
    }
}
