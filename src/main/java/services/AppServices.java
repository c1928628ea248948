package services;

public class AppServices {
}
