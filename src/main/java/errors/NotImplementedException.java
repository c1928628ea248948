package errors;

public class NotImplementedException {
}
