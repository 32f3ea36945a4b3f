/*
 * Shows the logged-in customer's current orders in a list and, when a row is tapped, fetches that
 * order's detail and opens the order status screen. onCreateView reads the customer id from the
 * stored login, and GetCurrentOrdersStatusTask then loads the order indicators off the main
 * thread. BindDatatoView hands those indicators to OrderStatusListAdapter. A tap starts
 * GetOrderStatusTask, which requests the detail using the coordinates held on Grabb. On success it
 * passes the order id, merchant name and the detail as JSON to OrderStatusActivity; otherwise it
 * shows ErrorDialog unless isShow() reports one is up. mContext, set in onCreate, is the context
 * shared by the adapter and both tasks.
 */
package ca.lannotia.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import ca.lannotia.Grabb;
import ca.lannotia.Library.UserLogin;
import ca.lannotia.OrderStatusActivity;
import ca.lannotia.R;
import ca.lannotia.model.CreditCardPaymentResponseModel;
import ca.lannotia.model.LoginResultModel;
import ca.lannotia.model.OrderStatusIndicationResponseModel;
import ca.lannotia.requests.CustomerOrderIndicationDetailRequest;
import ca.lannotia.requests.OrderStatusIndicationRequest;
import ca.lannotia.utils.ErrorDialog;

import com.google.gson.Gson;

import java.util.List;

public class CurrentOrderFragment extends Fragment{
    /**
     * Stays 0 when no user is logged in, and the background request is skipped for any id not
     * above zero.
     */
    private int CustomerId = 0;
    private LayoutInflater layoutInflater;
    private LoginResultModel userInfo; 
    private UserLogin login;
    private ListView orderList;
    private Context mContext;

    private OrderStatusListAdapter orderStatusListAdapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        login = new UserLogin(getActivity());
        // The host activity is kept so the adapter can inflate rows and GetOrderStatusTask can
        // start the next activity.
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.activity_order_list,
                container, false);

        orderList = (ListView) rootView.findViewById(R.id.OrderStatusList);
        // Orders load only for a logged-in user; otherwise the list never gets an adapter and
        // stays empty.
        if(login.IsLoggedIn()) {
            userInfo = login.getUserInfo();
            // parseInt throws NumberFormatException if the stored id is not a decimal integer, and
            // nothing here catches it.
            CustomerId = Integer.parseInt(userInfo.getCustomerId());
            new GetCurrentOrdersStatusTask().execute();
        }
        return rootView;
    }
    public static CurrentOrderFragment newInstance(String text){

        CurrentOrderFragment f = new CurrentOrderFragment();
        Bundle b = new Bundle();
        b.putString("msg", text);

        f.setArguments(b);

        return f;
    }

    /**
     * Each call replaces the adapter and the click listener; the listener reads rows through the
     * orderStatusListAdapter field, so it always sees the latest bound list.
     */
    public void BindDatatoView(List<OrderStatusIndicationResponseModel.OrderIndicator> orderWaitingList) {

    	orderStatusListAdapter = new OrderStatusListAdapter(mContext, orderWaitingList);
        orderList.setAdapter(orderStatusListAdapter);
        orderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {
          	
            
            OrderStatusIndicationResponseModel.OrderIndicator 							            
            OrderStatusIndicator = orderStatusListAdapter.getItem(position);       	       	
            // The tapped row's order id and merchant name travel with the task; the status screen
            // opens only if the detail request succeeds.
            new GetOrderStatusTask(OrderStatusIndicator.getOrderId(), 
            		OrderStatusIndicator.getMerchantName()).execute();                
   
            }
        });

    }
    /**
     * Built with layout resource 0 and no backing list; getCount and getItem are overridden so
     * every row comes from mData, the list passed in.
     */
    public class OrderStatusListAdapter extends ArrayAdapter{
        private List<OrderStatusIndicationResponseModel.OrderIndicator> mData;
        private ViewHolder viewHolder;

        public OrderStatusListAdapter(Context context,  List<OrderStatusIndicationResponseModel.OrderIndicator> OrderStatusIndicatorList) {
            super(context,0);
            mData=OrderStatusIndicatorList;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public OrderStatusIndicationResponseModel.OrderIndicator getItem(int position) {
            return mData.get(position);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            OrderStatusIndicationResponseModel.OrderIndicator OrderStatusIndicator=getItem(position);
            layoutInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A fresh row is inflated for every position; convertView is not reused and the holder
            // is not stored as a tag, so viewHolder only holds the row being built.
            View view = layoutInflater
                    .inflate(R.layout.order_status_list_detail, parent, false);
            viewHolder = new ViewHolder();

            viewHolder.MerchantName=(TextView) view.findViewById(R.id.MerchantName);
            viewHolder.OrderStatus=(TextView) view.findViewById(R.id.OrderStatus);
            String Merchantname = OrderStatusIndicator.getMerchantName();

            String orderStatus = OrderStatusIndicator.getStatusText();
            // A null merchant name or status leaves that TextView with the layout's default text.
            if(Merchantname != null){
                viewHolder.MerchantName.setText(Merchantname);
            }
            if(orderStatus != null) {

                viewHolder.OrderStatus.setText(orderStatus);

            }
             
      
            return view;


        }
    }
    public class ViewHolder {
        TextView MerchantName;
        TextView OrderStatus;
    }


    /**
     * Loads the customer's order indicators on a background thread and binds them to the list on
     * the main thread.
     */
    public class  GetCurrentOrdersStatusTask extends AsyncTask<Void,Void,OrderStatusIndicationResponseModel>{

    	@Override
        protected OrderStatusIndicationResponseModel doInBackground(Void... params) {
                OrderStatusIndicationResponseModel odersStatusIndication = null ;
                // With no valid customer id the task returns null, which onPostExecute ignores.
                if(CustomerId > 0) {
               
                OrderStatusIndicationRequest req = new OrderStatusIndicationRequest();
                odersStatusIndication = req.getOdersStatusIndication(CustomerId);
                 
                

            }
            return odersStatusIndication;
        }

        @Override
        protected void onPostExecute(OrderStatusIndicationResponseModel response) {
            // A null response does nothing, so the list keeps whatever it showed before.
            if(response == null) {
            } else {

            	List<OrderStatusIndicationResponseModel.OrderIndicator> orderWaitingList = null;

                // Any exception from getResult, getContent or binding is swallowed, leaving the
                // list unchanged.
                try {
                    orderWaitingList = response.getResult().getContent();
                    BindDatatoView(orderWaitingList);

                } catch (Exception e) {
                }

                if(orderWaitingList == null) {
                } else if(orderWaitingList !=null && orderWaitingList.size() > 0){

                }

            }
        }
    }

    /**
     * Fetches one order's detail in the background and opens OrderStatusActivity with it, or shows
     * the error dialog.
     */
    class GetOrderStatusTask 
	extends AsyncTask<Void, Void, CreditCardPaymentResponseModel> {

		int orderId;
		double latitude = 0.0;
		double longtitude = 0.0;
		String MerchantName;
		public GetOrderStatusTask(int orderId, String merchantName ) {
			this.orderId = orderId;
			MerchantName = merchantName;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected CreditCardPaymentResponseModel doInBackground(
				Void... params) {

			CustomerOrderIndicationDetailRequest req = new CustomerOrderIndicationDetailRequest();
			CreditCardPaymentResponseModel response = null;
			try{
				
				// The coordinates are read from static fields on Grabb at request time, on the
				// background thread.
				latitude = Grabb.Latitude;
				longtitude = Grabb.Longitude;
				response = req.getOrderDetails(orderId, latitude, longtitude);
			} catch (Exception e) {
				
			}
			return response;
		}

		@Override
		protected void onPostExecute(CreditCardPaymentResponseModel result) {
		
			// The error path covers a null result, which includes any exception caught in
			// doInBackground, a result flagged as an error, or no context to start an activity
			// from.
			if(result == null || result.isError() || mContext == null) {
				if(!ErrorDialog.isShow()){
					ErrorDialog.show(mContext);

				}
			} else {
				

				Gson gson = new Gson();
				Intent i = new Intent(mContext,
						OrderStatusActivity.class);
				// Clears activities above an existing OrderStatusActivity and allows starting from
				// a non-activity context.
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("OrderId", orderId);
				i.putExtra("MerchantName", MerchantName);
				// The detail is serialized with Gson so it travels as a plain string extra.
				i.putExtra("order_response", gson.toJson(result));
			
				
				mContext.startActivity(i);
			}		
		}
	}	





}
