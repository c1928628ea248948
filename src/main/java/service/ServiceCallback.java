package service;

public interface ServiceCallback {
}
