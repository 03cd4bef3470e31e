package ai.talbevan.haike.entity;

public class TabEntity {
}
