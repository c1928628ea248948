package response;

public class RpcResponseHandler {
}
