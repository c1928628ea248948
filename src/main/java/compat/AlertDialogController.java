package compat;

public class AlertDialogController {
}
