package bottomsheet;

public class BottomSheetSettleTask {
}
