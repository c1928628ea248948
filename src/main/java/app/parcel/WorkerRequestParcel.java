package app.parcel;

public class WorkerRequestParcel {
}
