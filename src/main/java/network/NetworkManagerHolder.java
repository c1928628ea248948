package network;

public class NetworkManagerHolder {
}
