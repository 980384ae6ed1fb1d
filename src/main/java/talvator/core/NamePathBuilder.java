/*
 * Renders a sequence of step codes as a path string that starts with '$'. Array steps append a
 * bracketed index and type steps append a dot plus a name.
 */
package talvator.core;

final class NamePathBuilder {
    static final int STEP_ARRAY_ELEMENT = 1;
    static final int STEP_ARRAY_BOUND = 2;
    static final int STEP_INNER_TYPE = 3;
    static final int STEP_TYPE_ARGUMENT = 4;
    static final int STEP_WILDCARD = 5;
    static final int STEP_CODE_6 = 6;
    static final int STEP_CODE_7 = 7;
    static final int STEP_CODE_8 = 8;
    static final int STEP_CODE_9 = 9;

    private NamePathBuilder() {
    }

    /**
     * Reads only the first pathLength entries. Codes 6 to 9, or any other value, add nothing, and
     * a null name leaves a bare dot. Example: types {1,4}, indexes {3,0} and names {null,"x"} give
     * "$[3].x".
     */
    static String buildPath(int pathLength, int[] pathTypes, String[] pathNames, int[] pathIndexes) {
        StringBuilder buf = new StringBuilder();
        buf.append('$');
        for (int i = 0; i < pathLength; i++) {
            int t = pathTypes[i];
            if (t == STEP_ARRAY_ELEMENT || t == STEP_ARRAY_BOUND) {
                buf.append('[').append(pathIndexes[i]).append(']');
            } else if (t == STEP_INNER_TYPE || t == STEP_TYPE_ARGUMENT || t == STEP_WILDCARD) {
                buf.append('.');
                String name = pathNames[i];
                if (name != null) {
                    buf.append(name);
                }
            }
        }
        return buf.toString();
    }
}
