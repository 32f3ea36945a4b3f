/*
 * Turns a map of order-summary groups into a list of Product objects, one per map entry, each
 * carrying the product id and quantity. When the group's rows carry variant ids, the product also
 * gets its variants, each with its sub-variant ids. The list follows the HashMap's iteration
 * order, not insertion order.
 */
package ca.lannotia.utils;

import ca.lannotia.model.OrderSummaryModel;
import ca.lannotia.model.OrderSummaryModelWrapper;
import ca.lannotia.model.ProductModels.Product;
import ca.lannotia.model.ProductModels.VariantModel;

import java.util.ArrayList;
import java.util.HashMap;

public class GenerateOrderObject
{
    public static ArrayList<Product> OrderSummaryToProductList (HashMap<Integer, OrderSummaryModelWrapper> OverAllOrderSummary)
    {
        ArrayList<Product> result = new ArrayList<>();

        for (Integer orderId : OverAllOrderSummary.keySet())
        {
            // Each map value is looked up here and again below, so a key mapped to null throws a
            // NullPointerException.
            ArrayList<OrderSummaryModel> items  = OverAllOrderSummary.get(orderId).getOrderSummaryList();
            Product p = new Product();
            ArrayList<VariantModel> VariantList = new ArrayList<>();

            p.setProductID(OverAllOrderSummary.get(orderId).getProductId());
            p.setQuantity(OverAllOrderSummary.get(orderId).getQuantity());
            // Added before the variants are attached; the list holds the same object, so a later
            // setVariants call still shows in the result.
            result.add(p);

            // Only the first row is checked: a variant id of 0 there means no variants are
            // attached to this product.
            if (items.size() > 0 && items.get(0).getVariantId() != 0)
            {
                VariantModel v;
                HashMap<Long, ArrayList<Long>> VariantsHolder = new HashMap<>();
                ArrayList<Long> Subvariants;


                for (OrderSummaryModel omd : items)
                {
                    // Groups rows by variant id; for example, rows (7,1), (7,2) and (9,3) give 7
                    // -> [1, 2] and 9 -> [3], with duplicate sub-variant ids kept.
                    if (VariantsHolder.containsKey(omd.getVariantId()))
                    {
                        Subvariants = VariantsHolder.get(omd.getVariantId());
                        Subvariants.add(omd.getSubVariantId());
                    }
                    else
                    {
                        Subvariants = new ArrayList<>();
                        Subvariants.add(omd.getSubVariantId());
                    }
                    VariantsHolder.put(omd.getVariantId(), Subvariants);
                }

                for (Long variantId : VariantsHolder.keySet())
                {
                    v = new VariantModel();
                    v.setVariantID(variantId);
                    v.setSubVariantIDs(VariantsHolder.get(variantId));
                    VariantList.add(v);
                }

                // Products that skip the branch above never get setVariants called, so they keep
                // whatever variants Product holds by default.
                p.setVariants(VariantList);
            }
        }


        return result;
    }


}
