package ru.elteza.ae3.console.shell;

import ru.elteza.ae3.exec.ExecProcess;
import ru.elteza.ae3.exec.ExecStateCode;

/**
 * Stand-in for the host engine's shell command: what the shell needs to find and run one.
 */
public abstract class AbstractShellCommand {
	@Override
	public abstract AbstractShellCommand clone();

	public abstract ExecStateCode execCallImpl(ExecProcess ctx);

	public abstract String getDescription();

	public abstract String getManual();

	public abstract String getName();
}
