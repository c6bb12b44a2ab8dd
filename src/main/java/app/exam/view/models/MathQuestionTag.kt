package app.exam.view.models

// Tag of an answer option view: whether it is selected and the value it stands for ("radioButton<value>")
class MathQuestionTag(var isSelected: Boolean, val tagValue: String)
