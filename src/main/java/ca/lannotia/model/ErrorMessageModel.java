/*
 * Holds an error reply: a display message plus a nested error object carrying its own message
 * text.
 */
package ca.lannotia.model;

public class ErrorMessageModel {

	private String DisplayMessage ;
	/**
	 * Its type is a private inner class, so code outside this class can call getError but cannot
	 * name the returned type except as Object.
	 */
	private  ErrorMessage Error ;

	/**
	 * 
	 * @return
	 *     The DisplayMessage
	 */
	public String getDisplayMessage() {
		return DisplayMessage;
	}

	/**
	 * 
	 * @param DisplayMessage
	 */
	public void setDisplayMessage(String DisplayMessage) {
		this.DisplayMessage = DisplayMessage;
	}

	/**
	 * 
	 * @return
	 *     The Error
	 */
	public ErrorMessage getError() {
		return Error;
	}

	/**
	 * 
	 * @param Error
	 */
	public void setError(ErrorMessage Error) {
		this.Error = Error;
	}

	@SuppressWarnings("unused")
	private class ErrorMessage {

		private String Message;

		/**
		 * 
		 * @return
		 *     The Message
		 */
		public String getMessage() {
			return Message;
		}

		/**
		 * 
		 * @param Message
		 */
		public void setMessage(String Message) {
			this.Message = Message;
		}

	}
}
