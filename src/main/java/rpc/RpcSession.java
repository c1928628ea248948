package rpc;

public class RpcSession {
}
