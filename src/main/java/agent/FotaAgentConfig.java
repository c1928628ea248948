package agent;

public class FotaAgentConfig {
}
