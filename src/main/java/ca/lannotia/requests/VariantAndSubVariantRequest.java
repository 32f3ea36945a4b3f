/*
 * Posts a product id to fetch that product's variants and sub-variants, parses the JSON reply with
 * Gson into a wrapper and returns the wrapper's result list. The raw reply is kept, so
 * getResponseString can hand it out later and GetVariantAndSubVariantList can parse such text
 * again without a new request. The most recently requested product id is stored in the static pid,
 * which all instances share.
 */
package ca.lannotia.requests;

import ca.lannotia.bean.VariantAndSubVariantReqHandler;
import ca.lannotia.model.VariantAndSubVariantListModel;
import ca.lannotia.model.VariantAndSubVariantListWrapper;
import ca.lannotia.webservice.WebService;

import com.google.gson.Gson;

import java.util.List;

public class VariantAndSubVariantRequest
{
    /**
     * Holds the last raw reply; it is null before the first successful post and is left unchanged
     * when a post throws.
     */
    private String ResponseString;
    private boolean hasVariant = false;

    /**
     * Public and static, so it is shared by every instance and the latest getVariantAndSubVariant
     * call sets its value.
     */
    public static long pid;


    public List<VariantAndSubVariantListModel> getVariantAndSubVariant(long productId)
    {
        List<VariantAndSubVariantListModel> list = null;

        // Set before the request, so pid changes even when the request then fails.
        pid = productId;

        try
        {
            String responseString = WebService.doHttpPost(prepareRequest(new VariantAndSubVariantReqHandler(productId)));
            ResponseString = responseString;

            // For an empty reply Gson returns null, so the getResult call throws and the catch
            // leaves the list null.
            VariantAndSubVariantListWrapper response = parseJson(responseString);
            List<VariantAndSubVariantListModel> wrapper = response.getResult();

            // A null result keeps the list null, the same outcome as a failed request.
            if (wrapper != null)
            {
                list = response.getResult();
            }


        }
        catch (Exception x)
        {

        }


        return list;
    }


    public String getResponseString ()
    {
        return ResponseString;
    }

    private VariantAndSubVariantListWrapper parseJson(String json)
    {
        VariantAndSubVariantListWrapper response = new VariantAndSubVariantListWrapper();

        Gson gson = new Gson();
        try
        {
            // On a parse error the empty wrapper built above is kept, and its result is what the
            // caller reads.
            response = gson.fromJson(json, response.getClass());

        }
        catch (Exception e)
        {

        }

        return response;
    }


    /**
     * Parse errors fall back to an empty wrapper, so this then returns that wrapper's default
     * result, null; so does a null or empty string, for which Gson returns no wrapper.
     */
    public List<VariantAndSubVariantListModel> GetVariantAndSubVariantList(String Json)
    {
        VariantAndSubVariantListWrapper response = new VariantAndSubVariantListWrapper();

        Gson gson = new Gson();
        try
        {
            response = gson.fromJson(Json, response.getClass());

        }
        catch (Exception e)
        {

        }

        return response != null ? response.getResult() : null;
    }

    private String prepareRequest(VariantAndSubVariantReqHandler variantAndSubVariantReqHandler)
    {
        final Gson gson = new Gson();
        String json = gson.toJson(variantAndSubVariantReqHandler);

        return json;
    }
}
