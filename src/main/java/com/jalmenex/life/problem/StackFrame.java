/*
 * Serializable value object holding one stack-trace element: class, method, file and line. The
 * public constructor sets the fields once, the getters expose them, and @Schema adds OpenAPI
 * metadata.
 */
package com.jalmenex.life.problem;

import java.io.Serializable;

import javax.annotation.Nullable;

import org.eclipse.microprofile.openapi.annotations.media.Schema;

/**
 * A single element of a problem's stack trace.
 */
@Schema(description = "Representation of a stack trace element.")
public class StackFrame implements Serializable {
    /**
     * Fixed so that forms serialized earlier still deserialize after compatible edits to the
     * class.
     */
    private static final long serialVersionUID = 3690806035011676274L;

    private String className;

    private String methodName;

    private String fileName;

    /**
     * A primitive int, so it is never null, and the constructor does not check its range.
     */
    private int lineNumber;

    /**
     * Leaves every string field null and lineNumber at 0.
     */
    protected StackFrame() {
    }

    public StackFrame(@Nullable String className, @Nullable String methodName, @Nullable String fileName, int lineNumber) {
        this.className = className;
        this.methodName = methodName;
        this.fileName = fileName;
        this.lineNumber = lineNumber;
    }

    @Nullable
    @Schema(name = "className", description = "Fully-qualified class name.", example = "java.lang.Object")
    public String getClassName() {
        return className;
    }

    @Nullable
    @Schema(name = "methodName", description = "Name of the called method.", example = "getMethodName")
    public String getMethodName() {
        return methodName;
    }

    @Nullable
    @Schema(name = "fileName", description = "Full file name.")
    public String getFileName() {
        return fileName;
    }

    @Schema(name = "lineNumber", description = "Exact line number that caused the problem.")
    public int getLineNumber() {
        return lineNumber;
    }
}
