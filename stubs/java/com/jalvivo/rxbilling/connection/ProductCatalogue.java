/*
 * Stand-in for Google Play's billing service (stubs/): the products on sale, read from
 * catalogue.txt beside this class, one product a line: id, type, price in micros, currency, title.
 */
package com.jalvivo.rxbilling.connection;

import android.content.Context;

import com.android.billingclient.api.SkuDetails;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ProductCatalogue {
    private static final String FILE = "com/jalvivo/rxbilling/catalogue.txt";

    private final Map<String, JSONObject> products = new LinkedHashMap<>();

    static ProductCatalogue open(Context context) throws IOException, JSONException {
        ProductCatalogue catalogue = new ProductCatalogue();
        InputStream in = context.getClassLoader().getResourceAsStream(FILE);
        if (in == null) {
            throw new IOException("The billing service has no " + FILE);
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] fields = line.trim().split("\\s+", 5);
                if (fields.length < 5 || fields[0].startsWith("#")) {
                    continue;
                }
                long micros = Long.parseLong(fields[2]);
                // The description repeats the title here, whereas Google Play returns each
                // product's own description.
                catalogue.products.put(fields[0], new JSONObject()
                        .put("productId", fields[0])
                        .put("type", fields[1])
                        .put("price", String.format(Locale.US, "%.2f %s", micros / 1e6, fields[3]))
                        .put("price_amount_micros", micros)
                        .put("price_currency_code", fields[3])
                        .put("title", fields[4])
                        .put("description", fields[4]));
            }
        }
        return catalogue;
    }

    public boolean contains(String sku) {
        return products.containsKey(sku);
    }

    /**
     * Details of the asked products that are on sale, in the asked order; unknown ids are left out.
     */
    public List<SkuDetails> skuDetails(List<String> skus) throws JSONException {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : skus) {
            if (products.containsKey(sku)) {
                details.add(new SkuDetails(products.get(sku).toString()));
            }
        }
        return details;
    }
}
