package app.fmm.task;

public class ModuleDescriptor {
}
