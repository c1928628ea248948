package com.sec.android.diagmonagent.log.provider.threadExecutor;

import android.os.Bundle;

import com.sec.android.diagmonagent.common.logger.AppLog;
import com.sec.android.diagmonagent.common.util.executor.AsyncTaskClient;
import com.sec.android.diagmonagent.dma.aperf.Operation;
import com.sec.android.diagmonagent.log.provider.DiagMonConfig;
import com.sec.android.diagmonagent.log.provider.utils.DiagMonUtil;

/**
 * Sends one app performance report as an async task. Every failure is logged and swallowed, never
 * thrown.
 */
public class AppPerfReportExecutor implements AsyncTaskClient {

    private final DiagMonConfig config;
    private final Operation operation;

    public AppPerfReportExecutor(DiagMonConfig config, Operation operation) {
        this.config = config;
        this.operation = operation;
    }

    @Override
    public void run() {
        ReportAppPerfData();
    }

    @Override
    public int onFinish() {
        // Always returns 0, whatever the outcome of the report.
        return 0;
    }

    /**
     * This method sends app performance data to DiagMonAgent.
     */
    private void ReportAppPerfData() {
        if (config == null) {
            AppLog.w("Configuration is null");
            return;
        }

        if (operation == null) {
            AppLog.w("operation is null");
            return;
        }

        Bundle bundle = makeAppPerfData(operation);
        if (bundle == null) {
            AppLog.w("It can't make AppPerfData");
            return;
        }

        try {
            AppLog.i("Report AppPerf: " + operation.getOpName() + "(" + operation.getOpId() + ")");
            // Any exception from the provider call, including an unreachable provider, is caught
            // below and only logged.
            final Bundle result = config.getContext().getContentResolver().call(DiagMonUtil.URI, "report_aperf", "aperf", bundle);
            printResult(result);
        } catch (Exception e) {
            AppLog.w("Fail to app perf Data");
        }
    }

    /**
     * This method creates a bundle instance for app performance data.
     *
     * @param operation The instance of an operation to be sent
     * @return A bundle instance for app performance data
     */
    private Bundle makeAppPerfData(Operation operation) {
        Bundle bundle = new Bundle();
        try {
            bundle.putString("sdkVersion", DiagMonUtil.getSdkVersion());
            bundle.putString("serviceId", config.getServiceId());
            bundle.putParcelable("theOperation", operation);
        } catch (Exception e) {
            // Any failure while filling the bundle yields null, so the caller skips the report
            // rather than sending partial data.
            bundle = null;
        }
        return bundle;
    }


    /**
     * This method prints log data that shows success or failure for the result of sending data to DiagMonAgent.
     *
     * @param result The result bundle that shows success or failure about data transferring
     */
    private void printResult(Bundle result) {
        try {
            // A null result throws here, and the catch logs it as a failed result.
            String resultString = result.getString("result");
            String resultCause = result.getString("cause");

            // The cause is optional and is logged only when present.
            if (resultCause == null) {
                AppLog.i("Results : " + resultString + ", " + operation.getOpName() + "(" + operation.getOpId() + ")");
            } else {
                AppLog.i("Results : " + resultString + ", Cause : " + resultCause + ", " + operation.getOpName() + "(" + operation.getOpId() + ")");
            }

        } catch (Exception e) {
            AppLog.i("Results : Failed, Cause : The result might be null");
            AppLog.w(e.getMessage());
        }
    }
}
