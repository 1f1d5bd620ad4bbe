/*
 * Pairs a quality code with its display label. The create factory picks which label table of
 * DefinitionLabels to use from isMtsType. Only the label can be read back.
 */
package com.miberex.edu.ui.activity.oldactivity;

import android.content.Context;

public class VideoDefinition {
    
    private VideoDefinition(String definition, String definitionLabel) {
        this.definitionKey = definition;
        this.definitionLabel = definitionLabel;
    }
    
    /**
     * On the MTS path the label is null when the flag is empty or matches no keyword. On the other
     * path it always falls back to the OD label.
     */
    public static VideoDefinition create(Context context, String definition, boolean isMtsType) {
        if (isMtsType) {
            String tempLabel = DefinitionLabels.getMtsDefinitionName(context, definition);
            return new VideoDefinition(definition, tempLabel);
        } else {
            String tempLabel = DefinitionLabels.getDefinitionName(context, definition);
            return new VideoDefinition(definition, tempLabel);
        }
    }
    
    
    // 清晰度标识
    private String definitionKey;
    // 清晰度显示名称
    private String definitionLabel;
    
    
    public String getDefinitionLabel() {
        return definitionLabel;
    }
    
    
}
