/*
 * Loads the e-paper list through the EpaperService singleton and passes loading state, results or
 * errors to the attached view. setView attaches the view and detachView drops it. Each callback
 * checks for null, so a reply after detaching is ignored. ePaperResponseResult is only stored and
 * returned here; start never fills it.
 */
package com.talvonix.product.digital.epaperhistory.p;

import com.talvonix.product.digital.epaperhistory.bean.EPaperResponse;
import com.talvonix.product.digital.epaperhistory.v.IHistoryEpaperView;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.digital.model.EpaperService;

public class HistoryPresenter implements IHistoryPresenter<EPaperResponse> {

	private IHistoryEpaperView<EPaperResponse> view;
	private EPaperResponse ePaperResponseResult;

	@Override
	public void start(){

		// Each call starts a new request; nothing here stops earlier ones.
		EpaperService.getInstance().getEpaperList(new CallBackListener<EPaperResponse>() {
			@Override
			public void onStart() {
				if (view != null) {
					view.setLoading(true);
				}
			}

			@Override
			public void onSuccess(EPaperResponse response) {
				if (view != null) {
					view.setLoading(false);

					// The response object goes to the view as received.
					view.setView(response);
				}
			}

			@Override
			public void onFail(EPaperResponse response) {
				if (view != null) {
					view.setLoading(false);
					// The failed response is not passed on; the view gets an empty Throwable with
					// no message.
					view.showError(new Throwable());
				}
			}
		});
	}

	@Override
	public void setView(IHistoryEpaperView<EPaperResponse> v){
		// Attach before start, or onStart and the results find no view and are skipped.
		this.view = v;
	}



	@Override
	public void detachView() {
		view = null;
	}

	public void setePaperResponseResult(EPaperResponse eresp){
		this.ePaperResponseResult = eresp;
	}

	public EPaperResponse getEPaperResponseResult(){
		return this.ePaperResponseResult;
	}
}
