package rpc;

public class ProfileController {
}
